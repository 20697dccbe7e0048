/*
 * Opens the shared input popup with a SaveRoomNameAction bound to the selected room, then makes
 * that popup the active dialog; an empty room list does nothing.
 */
package app.game3;

import game.cytaTro.MainCanvas;

// Renames the selected room.
final class RenameRoomAction implements Action {
    private final RoomListScreen owner;

    RenameRoomAction(RoomListScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (RoomListScreen.rooms.size() == 0) return;
        MainCanvas.effects.showInput(Strings.roomNamePrompt(), new SaveRoomNameAction(this.owner, (RoomEntry) RoomListScreen.rooms.elementAt(RoomListScreen.selectedIndex)), new ClosePopupAction(), 0);
        MainCanvas.activeDialog = MainCanvas.effects;
    }
}
