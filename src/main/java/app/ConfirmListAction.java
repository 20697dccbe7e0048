package app;

// Joins a room of the area (the server picks one with space).
final class ConfirmListAction implements Updatable2 {
    private final RoomListScreen owner;

    ConfirmListAction(RoomListScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        RoomListScreen.joinRoom(this.owner);
    }
}
