/*
 * Makes the canvas's input dialog the active dialog.
 */
package game2;

import game.vellaRo.GameCanvas;

final class CopyStateCommand implements Task {
    public final void execute() {
        GameCanvas.activeDialog = GameCanvas.inputDialog;
    }
}
