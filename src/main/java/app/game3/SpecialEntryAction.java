package app.game3;

import game.cytaTro.MainCanvas;

/**
 * Replies to the sender of the selected item: the first run asks for the text, the dialog's OK
 * runs it again to send it.
 */
final class SpecialEntryAction implements Action {
    private final ItemGridMenuAction owner;
    private boolean asked;

    SpecialEntryAction(ItemGridMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (!this.asked) {
            this.asked = true;
            MainCanvas.effects.showInput(Strings.specialEntryLabel() + ":", this, new ClosePopupAction(), 0);
            MainCanvas.activeDialog = MainCanvas.effects;
            return;
        }
        RequestSender.getInstance().messagePlayer(this.owner.owner.getSelectedEntry().rank, MainCanvas.effects.input.getText());
        MainCanvas.showCancelable(Strings.closeText());
    }
}
