package app.selnoVo;

import app.game.GameServices;
import app.game.Task;

final class CleanupChainAction implements Task {
    private final Task next;

    /**
     * Wraps a task that runs after the dialog is cleared and any flush is done.
     */
    CleanupChainAction(Task next) {
        this.next = next;
    }

    public final void run() {
        MainCanvas.activeDialog = null;
        if (MainCanvas.scene.dirty) {
            GameServices.store.flush();
        }

        this.next.run();
    }
}
