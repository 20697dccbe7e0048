package app.game;

import app.selnoVo.MainCanvas;

// Buys one of the item grid's selected item with gold.
final class DefaultItemAction implements Action {
    private final ItemGridScreen owner;

    DefaultItemAction(ItemGridScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        RequestSender.getInstance().sendTrade((byte) 1, (byte) 0, (byte) this.owner.getSelectedItem().itemKind, (byte) 1);
        MainCanvas.showCancelDialog(Strings.requestSentMessage());
    }
}
