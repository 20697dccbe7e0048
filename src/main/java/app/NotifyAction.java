/*
 * Shows the notify message as an info popup when run.
 */
package app;

import app.vellaRo.MainCanvas;

final class NotifyAction implements Updatable2 {
    public final void update() {
        MainCanvas.showInfo(StatLabels.notifyMessage());
    }
}
