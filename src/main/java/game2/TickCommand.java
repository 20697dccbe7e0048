package game2;

import game.vellaRo.GameCanvas;

/**
 * Only clears the canvas's current dialog.
 */
final class TickCommand implements Task {
    public final void execute() {
        GameCanvas.clearDialog();
    }
}
