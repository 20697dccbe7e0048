package game.vellaRo;

import game2.Session;
import game2.Task;

// Flush neu dirty, roi dong dialog active.
final class ResetCallback implements Task {
    public final void execute() {
        // Flush runs while the dialog is still set; ClearCallbackAfter does the reverse.
        if (GameCanvas.uiDraw.dirty) {
            Session.instance.flush();
        }
        GameCanvas.activeDialog = null;
    }
}
