package app.game3;

import game.cytaTro.MainCanvas;

// Asks before the inventory's left command runs (ConfirmAction).
final class EquipPrompt implements Action {
    final EquipScreen owner;

    EquipPrompt(EquipScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        MainCanvas.showYesNo(Strings.sureQuestion(), new ConfirmAction(this));
    }
}
