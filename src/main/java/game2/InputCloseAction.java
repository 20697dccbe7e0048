package game2;

import game.vellaRo.GameCanvas;

/**
 * Only closes the active dialog.
 */
public final class InputCloseAction implements Task {
    public void execute() {
        GameCanvas.clearDialog();
    }
}
