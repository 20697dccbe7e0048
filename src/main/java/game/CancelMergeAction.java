/*
 * Sends inventory operation 1 with -1 and no data, clears the owner's marked items, then closes
 * the open dialog.
 */
package game;

import game.selnoVo.GameCanvas;

final class CancelMergeAction implements Tickable{
    private InventoryScreen owner;

    CancelMergeAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        RequestSender.getInstance().sendInventoryOperation((byte) 1, (byte) (-1), null, null);
        this.owner.clearSelectionState();
        GameCanvas.closeDialog();
    }
}
