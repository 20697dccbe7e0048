package app.game;

import app.selnoVo.MainCanvas;

/**
 * Replies to the sender of the selected item: the first run asks for the text, the dialog's OK
 * runs it again to send it.
 */
final class ContactReplyAction implements Action {
    private final ContactMenuAction owner;
    private boolean asked;

    ContactReplyAction(ContactMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        if (!this.asked) {
            this.asked = true;
            MainCanvas.mapData.openInputDialog(Strings.replyLabel() + ":", this, new CloseScreenAction(), 0);
            MainCanvas.activeDialog = MainCanvas.mapData;
            return;
        }
        RequestSender.getInstance().messagePlayer(this.owner.owner.getSelectedItem().tier, MainCanvas.mapData.input.getText());
        MainCanvas.showCancelDialog(Strings.requestSentMessage());
    }
}
