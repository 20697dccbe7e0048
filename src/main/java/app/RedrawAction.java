/*
 * Action that only closes the current dialog when run.
 */
package app;

import app.vellaRo.MainCanvas;

public final class RedrawAction implements Updatable2 {
    public void update() {
        MainCanvas.closeDialog();
    }
}
