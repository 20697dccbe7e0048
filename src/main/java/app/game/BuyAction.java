package app.game;

// Joins a room of the area (the server picks one with space).
final class BuyAction implements Action {
    private final RoomListScreen owner;

    BuyAction(RoomListScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        RoomListScreen.confirmPurchase(this.owner);
    }
}
