/*
 * Opens the map data's input dialog to rename the selected room and makes it the active dialog;
 * saving goes through SaveNameAction with that RoomEntry.
 */
package app.game;

import app.selnoVo.MainCanvas;

// Renames the selected room.
final class RenameRoomAction implements Action {
    private final RoomListScreen owner;

    RenameRoomAction(RoomListScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // With no rooms there is no entry to rename, so nothing opens.
        if (RoomListScreen.items.size() == 0) return;
        MainCanvas.mapData.openInputDialog(Strings.roomNamePrompt(), new SaveNameAction(this.owner, (RoomEntry) RoomListScreen.items.elementAt(RoomListScreen.selected)), new CloseScreenAction(), 0);
        // The dialog only takes input once it is set as MainCanvas.activeDialog.
        MainCanvas.activeDialog = MainCanvas.mapData;
    }
}
