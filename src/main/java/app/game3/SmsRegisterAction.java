package app.game3;

// Registers by text message: the start screen's name to its service number.
final class SmsRegisterAction implements Action {
    private final ShowMenuAction owner;

    SmsRegisterAction(ShowMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        RegisterForm form = this.owner.owner;
        new SmsAction(Strings.smsPrefix() + " " + form.nameField.getText().toLowerCase().trim(), form.phoneNumber).perform();
    }
}
