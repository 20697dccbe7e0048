package game;

import game.selnoVo.GameCanvas;

// Closes the empty-password notice and moves to the password field.
final class OkAction implements Tickable {
    private final StartScreen screen;

    OkAction(StartScreen screen) {
        this.screen = screen;
    }

    public final void update() {
        GameCanvas.closeDialog();
        this.screen.focus = 1;
        this.screen.refresh();
    }
}
