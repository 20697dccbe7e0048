/*
 * Marks the exchange menu inactive and sends trade(2, 0, 0, 1), then shows the waiting notice
 * until the server answers.
 */
package app.game3;

import game.cytaTro.MainCanvas;

// Exchanges one crystal for gold.
final class SellCrystalAction implements Action {
    private final ExchangeMenuAction owner;

    SellCrystalAction(ExchangeMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.owner.active = false;
        RequestSender.getInstance().trade((byte) 2, (byte) 0, (byte) 0, (byte) 1);
        MainCanvas.showCancelable(Strings.closeText());
    }
}
