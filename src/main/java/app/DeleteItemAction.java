package app;

import app.vellaRo.MainCanvas;

final class DeleteItemAction implements Updatable2 {
    private RoomScreen owner;

    DeleteItemAction(RoomScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        // Deletes by the id of the selected slot, so index must be in range. Then the RoomScreen
        // refresh flag is set.
        RequestSender.getInstance().removePlayer(((SlotItem)owner.entries.elementAt(owner.index)).id);
        MainCanvas.showInfo(StatLabels.confirmText());
        RoomScreen.refreshNeeded = true;
    }
}
