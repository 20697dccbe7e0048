/*
 * Sends a purchase with currency byte 2, the selected item's tier and quantity 1, then shows the
 * done message.
 */
package app.game2;

import app.cytaTro.GameCanvas;

// Buys the gear shop's selected item with currency 2.
final class BuyWithCrystalCommand implements Task {
    private final ShopScreen owner;

    BuyWithCrystalCommand(ShopScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // selectedItemAt must return an item, because its tier is read directly.
        RequestSender.instance().purchase((byte) 2, this.owner.selectedItemAt().tier, (byte) 1);
        GameCanvas.showCancelDialog(Strings.doneMessage());
    }
}
