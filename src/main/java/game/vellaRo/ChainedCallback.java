package game.vellaRo;

import game2.Session;
import game2.Task;

// Dong dialog, flush neu dirty, roi chay task tiep theo.
final class ChainedCallback implements Task {
    private final Task next;
    ChainedCallback(Task next) { this.next = next; }
    public final void execute() {
        // Dialog is cleared and flushed before next runs, so next can set a new dialog without it
        // being wiped.
        GameCanvas.activeDialog = null;
        if (GameCanvas.uiDraw.dirty) {
            Session.instance.flush();
        }
        next.execute();
    }
}
