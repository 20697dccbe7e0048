package app.game3;

import game.cytaTro.MainCanvas;

final class ResetAction3 implements Action {
    private EquipScreen owner;

    ResetAction3(EquipScreen owner) {
        this.owner = owner;
    }

    /**
     * Closes the open dialog, then puts the owner's confirmMode back to 0.
     */
    public final void perform() {
        MainCanvas.closeDialog();
        owner.selectedIndex = 0;
    }
}
