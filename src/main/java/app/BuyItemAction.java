package app;

import app.vellaRo.MainCanvas;

final class BuyItemAction implements Updatable2 {
    private ShopListScreen owner;
    private final ShopItem item;

    BuyItemAction(ShopListScreen owner, ShopItem item) {
        this.owner = owner;
        this.item = item;
    }

    public final void update() {
        // Sends the owner's gold, the item id and the unmodified input text, then shows
        // confirmation.
        RequestSender.getInstance().renameRoom(owner.gold, item.id, MainCanvas.optionsScreen.input.getText());
        MainCanvas.showCancelable(StatLabels.confirmText());
    }
}
