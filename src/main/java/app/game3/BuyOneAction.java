package app.game3;

import game.cytaTro.MainCanvas;

// Buys one of the item grid's selected item with gold.
final class BuyOneAction implements Action {
    private final ItemListScreen owner;

    BuyOneAction(ItemListScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        RequestSender.getInstance().trade((byte) 1, (byte) 0, (byte) this.owner.getSelectedEntry().itemId, (byte) 1);
        MainCanvas.showCancelable(Strings.closeText());
    }
}
