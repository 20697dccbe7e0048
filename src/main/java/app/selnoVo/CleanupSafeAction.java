/*
 * Reloads the game menu when the scene is dirty, then clears the active dialog.
 */
package app.selnoVo;

import app.game.GameMenu;
import app.game.Action;

final class CleanupSafeAction implements Action {
    public final void run() {
        if (MainCanvas.scene.dirty) {
            GameMenu.instance.reload();
        }
        MainCanvas.activeDialog = null;
    }
}
