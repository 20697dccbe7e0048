package app.game;

import app.selnoVo.MainCanvas;

// Buys the gear shop's selected item with currency 2.
final class BuyWithCrystalsAction implements Action {
    private final ShopScreen owner;

    BuyWithCrystalsAction(ShopScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // an empty shop has nothing to buy
        if (this.owner.selectedItem == null) {
            return;
        }
        RequestSender.getInstance().buy((byte) 2, this.owner.getSelectedItem().tier, (byte) 1);
        MainCanvas.showCancelDialog(Strings.requestSentMessage());
    }
}
