package app;

// Joins a room of the area (the server picks one with space).
final class JoinRoomAction implements Updatable2 {
    private final RoomListScreen owner;

    JoinRoomAction(RoomListScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        RoomListScreen.joinRoom(this.owner);
    }
}
