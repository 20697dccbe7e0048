package app.game;

import app.selnoVo.MainCanvas;

final class ClearFlagAction2 implements Action {
    private InventoryScreen owner;

    ClearFlagAction2(InventoryScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Calls MainCanvas.hide before resetting the owner's selection to index 0.
        MainCanvas.hideDialog();
        this.owner.selectedIndex = 0;
    }
}
