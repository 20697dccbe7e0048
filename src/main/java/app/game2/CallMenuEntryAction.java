package app.game2;

// Registers by text message: the start screen's name to its service number.
final class CallMenuEntryAction implements Task {
    private final CallMenuAction owner;

    CallMenuEntryAction(CallMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        LoginScreen screen = this.owner.owner;
        new SmsAction(Strings.smsPrefix() + " " + screen.nameField.getText().toLowerCase().trim(), screen.phoneNumber).run();
    }
}
