package game;

import game.selnoVo.GameCanvas;

// Buys one of the item grid's selected item with gold.
final class BuyOneAction implements Tickable {
    private final ItemGridScreen owner;

    BuyOneAction(ItemGridScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        RequestSender.getInstance().trade((byte) 1, (byte) 0, (byte) this.owner.getSelectedItem().itemID, (byte) 1);
        GameCanvas.showCancelable(Strings.requestSentMessage());
    }
}
