/*
 * Hides the owner's menu, sends a trade request whose second byte is 0, and shows a cancelable
 * waiting dialog.
 */
package app.game;

import app.selnoVo.MainCanvas;

// Exchanges one crystal for gold.
final class BuySingleAction implements Action {
    private final ShowMenuAction owner;

    BuySingleAction(ShowMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.menu.active = false;
        RequestSender.getInstance().sendTrade((byte) 2, (byte) 0, (byte) 0, (byte) 1);
        MainCanvas.showCancelDialog(Strings.requestSentMessage());
    }
}
