/*
 * Closes the active dialog; the quantity prompts pass it to openInput as their cancel task.
 */
package game2;

import game.vellaRo.GameCanvas;

public final class CancelAction implements Task {
    public void execute() {
        GameCanvas.clearDialog();
    }
}
