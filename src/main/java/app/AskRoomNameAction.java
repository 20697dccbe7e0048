/*
 * Opens the options screen with a room-name prompt for the selected room, with OK wired to
 * RenameRoomAction and cancel to CloseScreenAction2, and makes it the active overlay.
 */
package app;

import app.vellaRo.MainCanvas;

// Renames the selected room.
final class AskRoomNameAction implements Updatable2 {
    private final RoomListScreen owner;

    AskRoomNameAction(RoomListScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        if (RoomListScreen.entries.size() == 0) return;
        MainCanvas.optionsScreen.show(StatLabels.roomNamePrompt(), new RenameRoomAction(this.owner, (ShopItem) RoomListScreen.entries.elementAt(RoomListScreen.selected)), new CloseScreenAction2(), 0);
        MainCanvas.activeOverlay = MainCanvas.optionsScreen;
    }
}
