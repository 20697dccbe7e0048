package app.game2;

import app.cytaTro.GameCanvas;

/**
 * Replies to the sender of the selected item: the first run asks for the text, the dialog's OK
 * runs it again to send it.
 */
final class PrefixedEntryAction implements Task {
    private final ListMenuAction owner;
    private boolean asked;

    PrefixedEntryAction(ListMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        if (!this.asked) {
            this.asked = true;
            GameCanvas.inputDialog.showInput(Strings.prefixedEntryLabel() + ":", this, new ScreenCloseAction(), 0);
            GameCanvas.currentDialog = GameCanvas.inputDialog;
            return;
        }
        RequestSender.instance().messagePlayer(this.owner.owner.getSelectedEntry().tier, GameCanvas.inputDialog.input.getText());
        GameCanvas.showCancelDialog(Strings.doneMessage());
    }
}
