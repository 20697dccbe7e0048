/*
 * Tick action that shows an alert with the info message text.
 */
package game;

import game.selnoVo.GameCanvas;

final class ShowInfoAction implements Tickable{
    public final void update() {
        GameCanvas.showAlert(Strings.infoMessage());
    }
}
