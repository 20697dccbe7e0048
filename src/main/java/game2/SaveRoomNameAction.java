package game2;

import game.vellaRo.GameCanvas;

final class SaveRoomNameAction implements Task {
    private RoomListScreen owner;
    private final RoomEntry item;

    SaveRoomNameAction(RoomListScreen parent, RoomEntry ei) {
        this.owner = parent;
        this.item = ei;
    }

    /**
     * Sends the area id, the room's number and the typed name, then shows the done dialog.
     */
    public final void execute() {
        NetClient.getInstance().renameRoom(owner.areaId, item.id, GameCanvas.inputDialog.input.getText());
        GameCanvas.showCancelDialog(Strings.doneText());
    }
}
