/*
 * Task that logs the owning session out, then clears the canvas's current dialog.
 */
package game2;

import game.vellaRo.GameCanvas;

final class ExitAction implements Task {
    private Session owner;

    ExitAction(Session s) {
        this.owner = s;
    }

    public final void execute() {
        owner.logout();
        GameCanvas.clearDialog();
    }
}
