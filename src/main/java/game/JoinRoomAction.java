package game;

// Joins a room of the area (the server picks one with space).
final class JoinRoomAction implements Tickable {
    private final GridCursor owner;

    JoinRoomAction(GridCursor owner) {
        this.owner = owner;
    }

    public final void update() {
        GridCursor.confirmPurchase(this.owner);
    }
}
