/*
 * Hides the owning buy menu, then sends trade kind 2 with second byte 1 and last byte 1, where
 * BuyCrystalAction sends 0, and shows a cancelable prompt.
 */
package app;

import app.vellaRo.MainCanvas;

// Buys 1000 gold with one crystal.
final class BuyGoldAction implements Updatable2 {
    private final BuyMenuAction owner;

    BuyGoldAction(BuyMenuAction owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.parent.shown = false;
        RequestSender.getInstance().trade((byte) 2, (byte) 1, (byte) 0, (byte) 1);
        MainCanvas.showCancelable(StatLabels.confirmText());
    }
}
