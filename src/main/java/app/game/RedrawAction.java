package app.game;

import app.selnoVo.MainCanvas;

/**
 * Action whose only effect is MainCanvas.hideDialog.
 */
public final class RedrawAction implements Action {
    public void run() {
        MainCanvas.hideDialog();
    }
}
