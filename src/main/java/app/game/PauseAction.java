/*
 * Running it only hides the current canvas dialog.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class PauseAction implements Action {

    public final void run() {
        MainCanvas.hideDialog();
    }

}
