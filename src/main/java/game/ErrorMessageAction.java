/*
 * Tick action that shows an alert with the no-info message text.
 */
package game;

import game.selnoVo.GameCanvas;

final class ErrorMessageAction implements Tickable{
    public final void update() {
        GameCanvas.showAlert(Strings.noInfoMessage());
    }
}
