/*
 * Closes the current dialog through MainCanvas and does nothing else.
 */
package app;

import app.vellaRo.MainCanvas;

final class ResumeAction implements Updatable2 {
    public final void update() {
        MainCanvas.closeDialog();
    }
}
