package game2;

import game.vellaRo.GameCanvas;

// Closes the empty-password notice and moves to the password field.
final class OkAction implements Task {
    private final StartScreen state;

    OkAction(StartScreen state) {
        this.state = state;
    }

    public final void execute() {
        GameCanvas.clearDialog();
        this.state.mode = 1;
        this.state.reload();
    }
}
