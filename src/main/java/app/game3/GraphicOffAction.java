package app.game3;

// From the title to the name and password form.
final class GraphicOffAction implements Action {
    private final ShowGraphicAction owner;

    GraphicOffAction(ShowGraphicAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        RegisterForm form = this.owner.owner;
        form.mode = 2;
        form.focusIndex = 0;
        form.nameField.enabled = true;
        form.passwordField.enabled = true;
        form.rebuild();
    }
}
