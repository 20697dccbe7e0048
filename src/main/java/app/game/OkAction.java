package app.game;

import app.selnoVo.MainCanvas;

// Closes the empty-password notice and moves to the password field.
final class OkAction implements Action {
    private final InputScreen screen;

    OkAction(InputScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        MainCanvas.hideDialog();
        this.screen.focus = 1;
        this.screen.refresh();
    }
}
