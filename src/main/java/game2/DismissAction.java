package game2;

import game.vellaRo.GameCanvas;

// Cancel of the re-typed password.
final class DismissAction implements Task {
    public final void execute() {
        GameCanvas.clearDialog();
    }
}
