package app.game3;

// Joins a room of the area (the server picks one with space).
final class JoinRoomAction implements Action {
    private final RoomListScreen owner;

    JoinRoomAction(RoomListScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        RoomListScreen.joinRoom(this.owner);
    }
}
