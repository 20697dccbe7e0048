package game2;

// Registers by text message: the start screen's name to its service number.
final class MessageAction implements Task {
    private final ContactMenuAction owner;

    MessageAction(ContactMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        StartScreen state = this.owner.owner;
        new SmsCommand(Strings.smsPrefix() + " " + state.nameInput.getText().toLowerCase().trim(), state.phoneNumber).execute();
    }
}
