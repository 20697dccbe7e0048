package app.game2;

import app.cytaTro.GameCanvas;

// Buys one of the item grid's selected item with gold.
final class BuyFromGridAction implements Task {
    private final ItemGridScreen owner;

    BuyFromGridAction(ItemGridScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        RequestSender.instance().trade((byte) 1, (byte) 0, (byte) this.owner.getSelectedEntry().typeId, (byte) 1);
        GameCanvas.showCancelDialog(Strings.doneMessage());
    }
}
