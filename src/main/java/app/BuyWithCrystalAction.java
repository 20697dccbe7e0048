package app;

import app.vellaRo.MainCanvas;

// Buys the gear shop's selected item with crystal.
final class BuyWithCrystalAction implements Updatable2 {
    private final InventoryScreen owner;

    BuyWithCrystalAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        // an empty shop has nothing to buy
        if (this.owner.current == null) {
            return;
        }
        RequestSender.getInstance().buy((byte) 2, this.owner.currentItem().slotIndex, (byte) 1);
        MainCanvas.showCancelable(StatLabels.confirmText());
    }
}
