package app.game;

// Registers by text message: the start screen's name to its service number.
final class InputMessageAction implements Action {
    private final ItemMenuAction owner;

    InputMessageAction(ItemMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        InputScreen screen = this.owner.menu;
        new SmsAction(Strings.smsPrefix() + " " + screen.nameField.getText().toLowerCase().trim(), screen.phoneNumber).run();
    }
}
