package game2;

import game.vellaRo.GameCanvas;

final class NameSaveAction implements Task {
    private ConfirmDeleteAction screen;

    NameSaveAction(ConfirmDeleteAction s) {
        this.screen = s;
    }

    public final void execute() {
        ContactEntry entry = (ContactEntry) screen.owner.entries.elementAt(screen.owner.selected);
        String text = GameCanvas.battle.input.getText();
        // Empty input sends nothing and leaves the entry unmarked. Otherwise the rename is sent
        // and cooldownTimer is set to 100.
        if (text.length() != 0) {
            NetClient.getInstance().sendRename(entry.userId, text);
            entry.renamed = true;
            GameCanvas.showMessage(Strings.nameSaved());
            GameCanvas.cooldownTimer = 100;
        }
    }
}
