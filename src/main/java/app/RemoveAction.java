package app;

import app.vellaRo.MainCanvas;

/**
 * Replies to the sender of the selected item: the first run asks for the text, the dialog's OK
 * runs it again to send it.
 */
final class RemoveAction implements Updatable2 {
    private final ShowSubMenuAction owner;
    private boolean asked;

    RemoveAction(ShowSubMenuAction owner) {
        this.owner = owner;
    }

    public final void update() {
        if (!this.asked) {
            this.asked = true;
            MainCanvas.optionsScreen.show(StatLabels.removeLabel() + ":", this, new CloseScreenAction2(), 0);
            MainCanvas.activeOverlay = MainCanvas.optionsScreen;
            return;
        }
        RequestSender.getInstance().messagePlayer(this.owner.owner.getSelectedItem().slotIndex, MainCanvas.optionsScreen.input.getText());
        MainCanvas.showCancelable(StatLabels.confirmText());
    }
}
