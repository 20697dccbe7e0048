package app.game;

import app.selnoVo.MainCanvas;

// Shows the service number and how to register by text message.
final class InputDetailsAction implements Action {
    private final ItemMenuAction owner;

    InputDetailsAction(ItemMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        MainCanvas.showMessage(Strings.detailsText() + " " + this.owner.menu.phoneNumber);
    }
}
