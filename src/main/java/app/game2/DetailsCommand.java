package app.game2;

// Joins a room of the area (the server picks one with space).
final class DetailsCommand implements Task {
    private final RoomListScreen owner;

    DetailsCommand(RoomListScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        RoomListScreen.confirmSelection(this.owner);
    }
}
