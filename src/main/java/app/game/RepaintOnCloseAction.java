package app.game;

import app.selnoVo.MainCanvas;

/**
 * Second callback of the quantity input dialogs.
 */
public final class RepaintOnCloseAction implements Task {
    public void run() {
        MainCanvas.hide();
    }
}
