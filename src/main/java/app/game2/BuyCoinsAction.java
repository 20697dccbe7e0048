/*
 * Closes the owner's parent menu, sends the trade request, then shows the done message.
 */
package app.game2;

import app.cytaTro.GameCanvas;

// Exchanges one crystal for 1000 gold.
final class BuyCoinsAction implements Task {
    private final ExchangeMenuAction owner;

    BuyCoinsAction(ExchangeMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.parent.menuOpen = false;
        // This call differs from BuyGemsAction's only in the second byte, 1 here instead of 0.
        RequestSender.instance().trade((byte) 2, (byte) 1, (byte) 0, (byte) 1);
        GameCanvas.showCancelDialog(Strings.doneMessage());
    }
}
