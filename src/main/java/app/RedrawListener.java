package app;

import app.vellaRo.MainCanvas;

public final class RedrawListener implements GemItem {
    public void computeTotals() {
        // Nothing is totalled here; it only closes the dialog.
        MainCanvas.closeDialog();
    }
}
