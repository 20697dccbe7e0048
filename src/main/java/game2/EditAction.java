package game2;

import game.vellaRo.GameCanvas;

// Shows the service number and how to register by text message.
final class EditAction implements Task {
    private final ContactMenuAction owner;

    EditAction(ContactMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameCanvas.showMessage(Strings.detailsText() + " " + this.owner.owner.phoneNumber);
    }
}
