package app.selnoVo;

import app.game.GameServices;
import app.game.Task;

/**
 * Flushes first, so a throwing flush leaves activeDialog untouched.
 */
final class CleanupSafeAction implements Task {
    public final void run() {
        if (MainCanvas.scene.dirty) {
            GameServices.store.flush();
        }
        MainCanvas.activeDialog = null;
    }
}
