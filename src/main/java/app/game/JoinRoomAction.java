package app.game;

// Joins a room of the area (the server picks one with space).
final class JoinRoomAction implements Action {
    private final RoomListScreen owner;

    JoinRoomAction(RoomListScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        RoomListScreen.joinRoom(this.owner);
    }
}
