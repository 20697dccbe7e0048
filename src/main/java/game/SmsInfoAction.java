package game;

import game.selnoVo.GameCanvas;

// Shows the service number and how to register by text message.
final class SmsInfoAction implements Tickable {
    private final ActionMenuBuilder owner;

    SmsInfoAction(ActionMenuBuilder owner) {
        this.owner = owner;
    }

    public final void update() {
        GameCanvas.showAlert(Strings.smsRegisterText() + " " + this.owner.owner.phoneNumber);
    }
}
