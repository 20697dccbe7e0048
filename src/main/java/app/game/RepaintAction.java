package app.game;

import app.selnoVo.MainCanvas;

/**
 * Action whose only effect is MainCanvas.hideDialog.
 */
final class RepaintAction implements Action {
    @Override
    public final void run() {
        MainCanvas.hideDialog();
    }
}
