/*
 * Sends a purchase with currency byte 1, the selected item's tier and quantity 1, then shows the
 * done message.
 */
package app.game2;

import app.cytaTro.GameCanvas;

// Buys the gear shop's selected item with currency 1.
final class BuyWithGoldCommand implements Task {
    private final ShopScreen owner;

    BuyWithGoldCommand(ShopScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // This matches BuyWithCrystalCommand except for the currency byte.
        RequestSender.instance().purchase((byte) 1, this.owner.selectedItemAt().tier, (byte) 1);
        GameCanvas.showCancelDialog(Strings.doneMessage());
    }
}
