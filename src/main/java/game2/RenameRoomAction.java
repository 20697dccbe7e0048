/*
 * Opens a text prompt whose OK saves the typed name into the room entry that was selected when the
 * prompt opened.
 */
package game2;

import game.vellaRo.GameCanvas;

// Renames the selected room.
final class RenameRoomAction implements Task {
    private final RoomListScreen owner;

    RenameRoomAction(RoomListScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // With an empty list there is no entry to pass to SaveRoomNameAction, so nothing opens.
        if (RoomListScreen.items.size() == 0) return;
        GameCanvas.inputDialog.openInput(Strings.roomNamePrompt(), new SaveRoomNameAction(this.owner, (RoomEntry) RoomListScreen.items.elementAt(RoomListScreen.selectedIndex)), new CancelCommand(), 0);
        GameCanvas.activeDialog = GameCanvas.inputDialog;
    }
}
