/*
 * Shows an alert saying the text message failed.
 */
package game;

import game.selnoVo.GameCanvas;

final class SmsFailureAction implements Tickable {
    public final void update() {
        GameCanvas.showAlert(Strings.smsFailedMessage());
    }
}
