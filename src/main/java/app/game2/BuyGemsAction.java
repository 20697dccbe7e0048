/*
 * Closes the owner's parent menu, sends the trade request, then shows the done message.
 */
package app.game2;

import app.cytaTro.GameCanvas;

// Exchanges 1000 gold for one crystal.
final class BuyGemsAction implements Task {
    private final ExchangeMenuAction owner;

    BuyGemsAction(ExchangeMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.parent.menuOpen = false;
        // This call differs from BuyCoinsAction's only in the second byte, 0 here instead of 1.
        RequestSender.instance().trade((byte) 2, (byte) 0, (byte) 0, (byte) 1);
        GameCanvas.showCancelDialog(Strings.doneMessage());
    }
}
