/*
 * Asks for a new name for the selected room and hands it to SendRoomNameCommand.
 */
package app.game2;

import app.cytaTro.GameCanvas;

// Renames the selected room.
final class RenameRoomCommand implements Task {
    private final RoomListScreen owner;

    RenameRoomCommand(RoomListScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        if (RoomListScreen.entries.size() == 0) return;
        // The room entry is captured now, so moving the selection while typing does not change
        // which room is renamed.
        GameCanvas.inputDialog.showInput(Strings.roomNamePrompt(), new SendRoomNameCommand(this.owner, (RoomEntry) RoomListScreen.entries.elementAt(RoomListScreen.selectedIndex)), new ScreenCloseAction(), 0);
        GameCanvas.currentDialog = GameCanvas.inputDialog;
    }
}
