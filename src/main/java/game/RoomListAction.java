package game;

// Asks for the area's rooms again.
final class RoomListAction implements Tickable {
    RoomListAction(GridCursor owner) {
    }

    public final void update() {
        GridCursor.leaveScreen();
    }
}
