package game;

// Registers by text message: the start screen's name to its service number.
final class SmsRegisterAction implements Tickable {
    private final ActionMenuBuilder owner;

    SmsRegisterAction(ActionMenuBuilder owner) {
        this.owner = owner;
    }

    public final void update() {
        StartScreen screen = this.owner.owner;
        new SmsSendAction(Strings.smsPrefix() + " " + screen.nameField.getText().toLowerCase().trim(), screen.phoneNumber).update();
    }
}
