/*
 * Task whose only effect is closing the active dialog through GameCanvas.clearDialog.
 */
package game2;

import game.vellaRo.GameCanvas;

final class CloseAction implements Task {
    @Override
    public final void execute() {
        GameCanvas.clearDialog();
    }
}
