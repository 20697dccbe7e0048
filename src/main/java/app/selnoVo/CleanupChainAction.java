/*
 * Clears the active dialog and reloads the game menu if the scene is dirty. It then always runs
 * the wrapped next action, which must not be null.
 */
package app.selnoVo;

import app.game.GameMenu;
import app.game.Action;

final class CleanupChainAction implements Action {
    private final Action next;

    CleanupChainAction(Action next) {
        this.next = next;
    }

    public final void run() {
        MainCanvas.activeDialog = null;
        if (MainCanvas.scene.dirty) {
            GameMenu.instance.reload();
        }

        this.next.run();
    }
}
