/*
 * Makes the options screen the active overlay without re-showing it or changing its content.
 */
package app;

import app.vellaRo.MainCanvas;

final class ShowMainScreenAction implements Updatable2 {
    public final void update() {
        MainCanvas.activeOverlay = MainCanvas.optionsScreen;
    }
}
