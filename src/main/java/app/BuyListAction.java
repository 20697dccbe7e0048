package app;

// Asks for the area's rooms again.
final class BuyListAction implements Updatable2 {
    BuyListAction(RoomListScreen owner) {
    }

    public final void update() {
        RoomListScreen.refreshRooms();
    }
}
