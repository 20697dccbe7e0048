/*
 * Drops the current scene, then re-enters the screen held by GameServices.instance.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class GoHomeAction implements Action {
    @Override
    public final void run() {
        MainCanvas.scene = null;
        GameServices.instance.onEnter();
    }
}
