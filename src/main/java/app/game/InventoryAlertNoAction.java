package app.game;

import app.selnoVo.MainCanvas;

final class InventoryAlertNoAction implements Action {
    private InventoryScreen owner;

    InventoryAlertNoAction(InventoryScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Calls MainCanvas.hideDialog before resetting the owner's selection to index 0.
        MainCanvas.hideDialog();
        this.owner.selectedIndex = 0;
    }
}
