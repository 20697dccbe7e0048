package app.game2;

import app.cytaTro.GameCanvas;

final class BuyAction
implements Task {
    BuyAction() {
    }

    public final void run() {
        // Requests a purchase of the selected item by id, then shows a message.
        RequestSender.instance().buy(GameCanvas.effectManager.selected.getId());
        GameCanvas.showOkDialog(Strings.buyMessage());
    }
}
