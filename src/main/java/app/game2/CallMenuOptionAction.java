package app.game2;

import app.cytaTro.GameCanvas;

// Shows the service number and how to register by text message.
final class CallMenuOptionAction implements Task {
    private final CallMenuAction owner;

    CallMenuOptionAction(CallMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        GameCanvas.showOkDialog(Strings.detailsText() + " " + this.owner.owner.phoneNumber);
    }
}
