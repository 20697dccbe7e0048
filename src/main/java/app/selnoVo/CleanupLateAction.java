/*
 * Clears the active dialog first, then reloads the game menu if the scene is dirty.
 */
package app.selnoVo;

import app.game.GameMenu;
import app.game.Action;

final class CleanupLateAction implements Action {
    public final void run() {
        MainCanvas.activeDialog = null;
        if (MainCanvas.scene.dirty) {
            GameMenu.instance.reload();
        }
    }
}
