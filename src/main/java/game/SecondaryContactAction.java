package game;

import game.selnoVo.GameCanvas;

// Shows the service number and how to register by text message.
final class SecondaryContactAction implements Tickable {
    private final ActionMenuBuilder owner;

    SecondaryContactAction(ActionMenuBuilder owner) {
        this.owner = owner;
    }

    public final void update() {
        GameCanvas.showAlert(Strings.smsRegisterText() + " " + this.owner.owner.phoneNumber);
    }
}
