package game2;

// Asks for the area's rooms again.
final class RefreshRoomsAction implements Task {
    RefreshRoomsAction(RoomListScreen owner) {
    }

    public final void execute() {
        RoomListScreen.requestRooms();
    }
}
