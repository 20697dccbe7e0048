package app.game2;

// Asks for the area's rooms again.
final class RefreshRoomsCommand implements Task {
    RefreshRoomsCommand(RoomListScreen owner) {
    }

    public final void run() {
        RoomListScreen.refreshShop();
    }
}
