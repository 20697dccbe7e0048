package game;

// Asks for the area's rooms again.
final class RefreshRoomsAction implements Tickable {
    RefreshRoomsAction(RoomListScreen owner) {
    }

    public final void update() {
        RoomListScreen.requestRooms();
    }
}
