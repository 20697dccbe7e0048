package game2;

import game.vellaRo.GameCanvas;

/**
 * Replies to the sender of the selected item: the first run asks for the text, the dialog's OK
 * runs it again to send it.
 */
final class ReplyCommand implements Task {
    private final ProfileMenuCommand owner;
    private boolean asked;

    ReplyCommand(ProfileMenuCommand owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (!this.asked) {
            this.asked = true;
            GameCanvas.inputDialog.openInput(Strings.replyLabel() + ":", this, new CancelCommand(), 0);
            GameCanvas.activeDialog = GameCanvas.inputDialog;
            return;
        }
        NetClient.getInstance().sendMessage(this.owner.screen.getSelectedItem().tier, GameCanvas.inputDialog.input.getText());
        GameCanvas.showCancelDialog(Strings.doneText());
    }
}
