/*
 * Closes the exchange panel and sends a type-2 trade with second argument 1 and amount 1.
 * BuyCrystalAction sends 0 instead of 1. It then shows a cancelable sent message.
 */
package game;

import game.selnoVo.GameCanvas;

// Buys 1000 gold with one crystal.
final class BuyGoldAction implements Tickable {
    private final ShowPurchaseMenuAction owner;

    BuyGoldAction(ShowPurchaseMenuAction owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.host.dialogVisible = false;
        RequestSender.getInstance().trade((byte) 2, (byte) 1, (byte) 0, (byte) 1);
        GameCanvas.showCancelable(Strings.requestSentMessage());
    }
}
