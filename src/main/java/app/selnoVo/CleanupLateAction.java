package app.selnoVo;

import app.game.GameServices;
import app.game.Task;

/**
 * Clears the dialog first, so it is gone even if the flush throws.
 */
final class CleanupLateAction implements Task {
    public final void run() {
        MainCanvas.activeDialog = null;
        if (MainCanvas.scene.dirty) {
            GameServices.store.flush();
        }
    }
}
