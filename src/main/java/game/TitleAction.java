package game;

// From the title to the name and password form.
final class TitleAction implements Tickable {
    private final SetupScreenAction owner;

    TitleAction(SetupScreenAction owner) {
        this.owner = owner;
    }

    public final void update() {
        StartScreen screen = this.owner.owner;
        screen.mode = 2;
        screen.focus = 0;
        screen.nameField.editable = true;
        screen.valueField.editable = true;
        screen.refresh();
    }
}
