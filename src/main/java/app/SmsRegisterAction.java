package app;

// Registers by text message: the start screen's name to its service number.
final class SmsRegisterAction implements Updatable2 {
    private final ItemMenuAction owner;

    SmsRegisterAction(ItemMenuAction owner) {
        this.owner = owner;
    }

    public final void update() {
        StartScreen store = this.owner.owner;
        new SendSmsAction(StatLabels.smsPrefix() + " " + store.nameField.getText().toLowerCase().trim(), store.phone).update();
    }
}
