package app.game2;

// Joins a room of the area (the server picks one with space).
final class JoinRoomCommand implements Task {
    private final RoomListScreen owner;

    JoinRoomCommand(RoomListScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        RoomListScreen.confirmSelection(this.owner);
    }
}
