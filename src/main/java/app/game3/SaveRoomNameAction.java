package app.game3;

import game.cytaTro.MainCanvas;

// Renames the room to the text typed in the input dialog.
final class SaveRoomNameAction implements Action {
    private RoomListScreen owner;
    private final RoomEntry entry;

    SaveRoomNameAction(RoomListScreen owner, RoomEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    public final void perform() {
        // The message is read from the shared effects input when this runs, not when it was built.
        RequestSender.getInstance().renameRoom(this.owner.areaId, this.entry.itemId, MainCanvas.effects.input.getText());
        MainCanvas.showCancelable(Strings.closeText());
    }
}
