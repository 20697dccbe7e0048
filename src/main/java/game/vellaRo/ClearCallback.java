package game.vellaRo;

import game2.Session;
import game2.Task;

// Flush neu dirty, roi chi dong dialog (khong chay task nao khac).
final class ClearCallback implements Task {
    public final void execute() {
        // Flush happens before the dialog is cleared.
        if (GameCanvas.uiDraw.dirty) {
            Session.instance.flush();
        }
        GameCanvas.activeDialog = null;
    }
}
