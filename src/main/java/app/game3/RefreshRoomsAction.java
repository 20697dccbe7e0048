package app.game3;

// Asks for the area's rooms again.
final class RefreshRoomsAction implements Action {
    RefreshRoomsAction(RoomListScreen owner) {
    }

    public final void perform() {
        RoomListScreen.refreshRooms();
    }
}
