package app;

import app.vellaRo.MainCanvas;

final class RenameAction implements Updatable2 {
    private MessagePlayerAction owner;

    RenameAction(MessagePlayerAction owner) {
        this.owner = owner;
    }

    public final void update() {
        // The entry comes from the owner list's index, so that index must be in range.
        SaveEntry entry = (SaveEntry) owner.owner.notices.elementAt(owner.owner.index);
        String newName;
        // Empty input changes nothing. Otherwise the rename is sent, the entry is flagged and
        // countdown is set to 100.
        if((newName = MainCanvas.optionsScreen.input.getText()).length() != 0) {
            RequestSender.getInstance().messagePlayer(entry.id, newName);
            entry.renamed = true;
            MainCanvas.showInfo(StatLabels.renameSuccess());
            MainCanvas.countdown = 100;
        }
    }
}
