/*
 * Hides the owning buy menu, then sends trade kind 2 with second byte 0 and last byte 1, where
 * BuyGoldAction sends second byte 1, and shows a cancelable prompt.
 */
package app;

import app.vellaRo.MainCanvas;

// Buys one crystal with 1000 gold.
final class BuyCrystalAction implements Updatable2 {
    private final BuyMenuAction owner;

    BuyCrystalAction(BuyMenuAction owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.parent.shown = false;
        RequestSender.getInstance().trade((byte) 2, (byte) 0, (byte) 0, (byte) 1);
        MainCanvas.showCancelable(StatLabels.confirmText());
    }
}
