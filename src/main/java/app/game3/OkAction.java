package app.game3;

import game.cytaTro.MainCanvas;

// Closes the empty-password notice and moves to the password field.
final class OkAction implements Action {
    private final RegisterForm form;

    OkAction(RegisterForm form) {
        this.form = form;
    }

    public final void perform() {
        MainCanvas.closeDialog();
        this.form.focusIndex = 1;
        this.form.rebuild();
    }
}
