/*
 * Hides the owner's menu, sends a trade request whose second byte is 1, and shows a cancelable
 * waiting dialog.
 */
package app.game;

import app.selnoVo.MainCanvas;

// Exchanges 1000 gold for one crystal.
final class BuyBulkAction implements Action {
    private final ShowMenuAction owner;

    BuyBulkAction(ShowMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.menu.active = false;
        RequestSender.getInstance().sendTrade((byte) 2, (byte) 1, (byte) 0, (byte) 1);
        MainCanvas.showCancelDialog(Strings.requestSentMessage());
    }
}
