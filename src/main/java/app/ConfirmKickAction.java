package app;

import app.vellaRo.MainCanvas;

final class ConfirmKickAction implements Updatable2 {
    private RoomScreen owner;

    ConfirmKickAction(RoomScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        // Removes the selected player by id, so index must be in range. Then the RoomScreen
        // refresh flag is set.
        RequestSender.getInstance().removePlayer(((RoomPlayer)owner.entries.elementAt(owner.index)).id);
        MainCanvas.showInfo(StatLabels.confirmText());
        RoomScreen.refreshNeeded = true;
    }
}
