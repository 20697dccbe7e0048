/*
 * Shows the SMS sent message in a dialog when run.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class SmsSuccessAction implements Action {
    public final void run() {
        MainCanvas.showMessage(Strings.smsSentMessage());
    }
}
