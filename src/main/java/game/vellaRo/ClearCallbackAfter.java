package game.vellaRo;

import game2.Session;
import game2.Task;

// Dong dialog roi flush neu dirty.
// Khac ResetCallback o thu tu.
final class ClearCallbackAfter implements Task {
    public final void execute() {
        // Dialog is cleared first, so the flush runs with no active dialog.
        GameCanvas.activeDialog = null;
        if (GameCanvas.uiDraw.dirty) {
            Session.instance.flush();
        }
    }
}
