/*
 * Shows the SMS failure message in a dialog when run.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class SmsFailureAction implements Action {
    public final void run() {
        MainCanvas.showMessage(Strings.smsFailedMessage());
    }
}
