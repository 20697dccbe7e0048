/*
 * Opens the room-name input for the selected room and passes that entry to SaveNameAction, while
 * ResumeAction handles cancelling.
 */
package game;

import game.selnoVo.GameCanvas;

// Renames the selected room.
final class RenameRoomAction implements Tickable {
    private final RoomListScreen owner;

    RenameRoomAction(RoomListScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        // An empty list returns early, so elementAt never runs without an entry.
        if (RoomListScreen.items.size() == 0) return;
        GameCanvas.inputDialog.showInputDialog(Strings.roomNamePrompt(), new SaveNameAction(this.owner, (ItemEntry) RoomListScreen.items.elementAt(RoomListScreen.selected)), new ResumeAction(), 0);
        GameCanvas.activeScreen = GameCanvas.inputDialog;
    }
}
