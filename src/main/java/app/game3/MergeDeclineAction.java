/*
 * Sends mode 1 with no arrays, clears the marks, and closes the confirm dialog.
 */
package app.game3;

import game.cytaTro.MainCanvas;

// Not merging after all: the marks go.
final class MergeDeclineAction implements Action {
    private final EquipScreen owner;

    MergeDeclineAction(EquipScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        RequestSender.getInstance().sendItems((byte) 1, (byte) -1, null, null);
        this.owner.clearSelection();
        MainCanvas.closeDialog();
    }
}
