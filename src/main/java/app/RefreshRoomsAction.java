package app;

// Asks for the area's rooms again.
final class RefreshRoomsAction implements Updatable2 {
    RefreshRoomsAction(RoomListScreen owner) {
    }

    public final void update() {
        RoomListScreen.refreshRooms();
    }
}
