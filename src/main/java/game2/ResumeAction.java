/*
 * Task that only clears the canvas's current dialog.
 */
package game2;

import game.vellaRo.GameCanvas;

final class ResumeAction implements Task {
    public final void execute() {
        GameCanvas.clearDialog();
    }
}
