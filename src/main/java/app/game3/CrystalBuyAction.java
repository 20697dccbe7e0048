package app.game3;

import game.cytaTro.MainCanvas;

// Buys the gear shop's selected item with crystal.
final class CrystalBuyAction implements Action {
    private final ShopScreen owner;

    CrystalBuyAction(ShopScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        // an empty shop has nothing to buy
        if (this.owner.selectedItem == null) {
            return;
        }
        RequestSender.getInstance().purchase((byte) 2, this.owner.currentItem().rank, (byte) 1);
        MainCanvas.showCancelable(Strings.closeText());
    }
}
