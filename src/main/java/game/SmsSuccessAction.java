/*
 * Shows an alert with the sent-message text whenever update runs.
 */
package game;

import game.selnoVo.GameCanvas;

final class SmsSuccessAction implements Tickable {
    public final void update() {
        GameCanvas.showAlert(Strings.smsSentMessage());
    }
}
