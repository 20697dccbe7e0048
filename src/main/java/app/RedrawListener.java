package app;

import app.vellaRo.MainCanvas;

public final class RedrawListener implements Updatable2 {
    public void update() {
        // It only closes the dialog.
        MainCanvas.closeDialog();
    }
}
