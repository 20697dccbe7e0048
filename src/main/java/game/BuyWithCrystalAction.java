package game;

import game.selnoVo.GameCanvas;

// Buys the gear shop's selected item with currency 2.
final class BuyWithCrystalAction implements Tickable {
    private final GearShopScreen owner;

    BuyWithCrystalAction(GearShopScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        // an empty shop has nothing to buy
        if (this.owner.selectedItem == null) {
            return;
        }
        RequestSender.getInstance().buy((byte) 2, this.owner.getSelectedItem().id, (byte) 1);
        GameCanvas.showCancelable(Strings.requestSentMessage());
    }
}
