/*
 * Sends the gold side of the exchange as a trade request and shows a cancelable wait message.
 */
package app.game3;

import game.cytaTro.MainCanvas;

// Exchanges 1000 gold for one crystal.
final class BuyCrystalAction implements Action {
    private final ExchangeMenuAction owner;

    BuyCrystalAction(ExchangeMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Reaches the MenuOwner through the exchange menu and switches it off first.
        this.owner.owner.active = false;
        RequestSender.getInstance().trade((byte) 2, (byte) 1, (byte) 0, (byte) 1);
        MainCanvas.showCancelable(Strings.closeText());
    }
}
