/*
 * Closes the exchange panel and sends a type-2 trade with second argument 0 and amount 1.
 * BuyGoldAction sends 1 instead of 0. It then shows a cancelable sent message.
 */
package game;

import game.selnoVo.GameCanvas;

// Buys one crystal with 1000 gold.
final class BuyCrystalAction implements Tickable {
    private final ShowPurchaseMenuAction owner;

    BuyCrystalAction(ShowPurchaseMenuAction owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.host.dialogVisible = false;
        RequestSender.getInstance().trade((byte) 2, (byte) 0, (byte) 0, (byte) 1);
        GameCanvas.showCancelable(Strings.requestSentMessage());
    }
}
