/*
 * Shows the key help text in an info box when run.
 */
package app;

import app.vellaRo.MainCanvas;

final class ShowItemInfoAction implements Updatable2 {
    public final void update() {
        MainCanvas.showInfo(StatLabels.helpText());
    }
}
