package game;

// Asks for the area's rooms again.
final class RoomListAction implements Tickable {
    RoomListAction(RoomListScreen owner) {
    }

    public final void update() {
        RoomListScreen.requestRooms();
    }
}
