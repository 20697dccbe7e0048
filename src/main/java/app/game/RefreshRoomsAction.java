package app.game;

// Asks for the area's rooms again.
final class RefreshRoomsAction implements Action {
    RefreshRoomsAction(RoomListScreen owner) {
    }

    public final void run() {
        RoomListScreen.refreshRooms();
    }
}
