/*
 * Hides the current dialog; the quantity prompts pass it to openInputDialog beside their own
 * action.
 */
package app.game;

import app.selnoVo.MainCanvas;

public final class RepaintOnCloseAction implements Action {
    public void run() {
        MainCanvas.hideDialog();
    }
}
