/*
 * Tick action that only closes the current GameCanvas dialog.
 */
package game;

import game.selnoVo.GameCanvas;

final class RefreshScreenAction implements Tickable{
    public final void update() {
        GameCanvas.closeDialog();
    }
}
