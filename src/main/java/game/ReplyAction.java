package game;

import game.selnoVo.GameCanvas;

/**
 * Replies to the sender of the selected item: the first run asks for the text, the dialog's OK
 * runs it again to send it.
 */
final class ReplyAction implements Tickable {
    private final MenuOpenAction owner;
    private boolean asked;

    ReplyAction(MenuOpenAction owner) {
        this.owner = owner;
    }

    public final void update() {
        if (!this.asked) {
            this.asked = true;
            GameCanvas.inputDialog.showInputDialog(Strings.replyLabel() + ":", this, new ResumeAction(), 0);
            GameCanvas.activeScreen = GameCanvas.inputDialog;
            return;
        }
        RequestSender.getInstance().messagePlayer(this.owner.owner.getSelectedItem().id, GameCanvas.inputDialog.inputField.getText());
        GameCanvas.showCancelable(Strings.requestSentMessage());
    }
}
