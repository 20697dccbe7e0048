package app.selnoVo;

import app.game.GameServices;
import app.game.Task;

/**
 * Flushes before clearing the dialog, so if the flush throws, the dialog stays set.
 */
final class CleanupAction implements Task {
    public final void run() {
        if (MainCanvas.scene.dirty) {
            GameServices.store.flush();
        }
        MainCanvas.activeDialog = null;
    }
}
