package app;

import app.vellaRo.MainCanvas;

// Buys one of the item grid's selected item with gold.
final class DefaultItemAction implements Updatable2 {
    private final ItemGridScreen owner;

    DefaultItemAction(ItemGridScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        RequestSender.getInstance().trade((byte) 1, (byte) 0, (byte) this.owner.getSelectedItem().itemId, (byte) 1);
        MainCanvas.showCancelable(StatLabels.confirmText());
    }
}
