package app.game3;

import game.cytaTro.MainCanvas;

final class RenewDeclineAction implements Action {
    private EquipScreen owner;

    RenewDeclineAction(EquipScreen owner) {
        this.owner = owner;
    }

    /**
     * Closes the open dialog, then puts the owner's selection back to the first item.
     */
    public final void perform() {
        MainCanvas.closeDialog();
        owner.selectedIndex = 0;
    }
}
