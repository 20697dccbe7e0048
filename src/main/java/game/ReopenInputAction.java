/*
 * Makes the input dialog the active screen again without changing it.
 */
package game;

import game.selnoVo.GameCanvas;

final class ReopenInputAction implements Tickable{
    public final void update() {
        GameCanvas.activeScreen = GameCanvas.inputDialog;
    }
}
