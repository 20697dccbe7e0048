package game2;

// Joins a room of the area (the server picks one with space).
final class JoinRoomAction implements Task {
    private final RoomListScreen owner;

    JoinRoomAction(RoomListScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        RoomListScreen.joinRoom(this.owner);
    }
}
