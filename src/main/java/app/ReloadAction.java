package app;

// From the title to the name and password form.
final class ReloadAction implements Updatable2 {
    private final LoadGraphicAction owner;

    ReloadAction(LoadGraphicAction owner) {
        this.owner = owner;
    }

    public final void update() {
        StartScreen store = this.owner.owner;
        store.mode = 2;
        store.index = 0;
        store.nameField.enabled = true;
        store.valueField.enabled = true;
        store.refresh();
    }
}
