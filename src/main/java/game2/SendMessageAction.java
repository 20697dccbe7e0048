package game2;

import game.vellaRo.GameCanvas;

final class SendMessageAction implements Task {
    private MessagePlayerAction screen;

    SendMessageAction(MessagePlayerAction s) {
        this.screen = s;
    }

    public final void execute() {
        ContactEntry entry = (ContactEntry) screen.owner.entries.elementAt(screen.owner.selected);
        String text = GameCanvas.inputDialog.input.getText();
        // Empty input sends nothing and leaves the entry unmarked. Otherwise the message is sent
        // and cooldownTimer is set to 100.
        if (text.length() != 0) {
            NetClient.getInstance().sendMessage(entry.userId, text);
            entry.messaged = true;
            GameCanvas.showMessage(Strings.nameSaved());
            GameCanvas.cooldownTimer = 100;
        }
    }
}
