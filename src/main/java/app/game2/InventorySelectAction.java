package app.game2;

import app.cytaTro.GameCanvas;

// Buys one of the item grid's selected item with gold.
final class InventorySelectAction implements Task {
    private final ItemGridScreen owner;

    InventorySelectAction(ItemGridScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        RequestSender.instance().trade((byte) 1, (byte) 0, (byte) this.owner.getSelectedEntry().typeId, (byte) 1);
        GameCanvas.showCancelDialog(Strings.doneMessage());
    }
}
