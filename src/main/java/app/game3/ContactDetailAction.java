package app.game3;

import game.cytaTro.MainCanvas;

// Shows the service number and how to register by text message.
final class ContactDetailAction implements Action {
    private final ShowMenuAction owner;

    ContactDetailAction(ShowMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        MainCanvas.showInfo(Strings.detailsText() + " " + this.owner.owner.phoneNumber);
    }
}
