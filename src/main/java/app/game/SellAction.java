package app.game;

// Asks for the area's rooms again.
final class SellAction implements Action {
    SellAction(RoomListScreen owner) {
    }

    public final void run() {
        RoomListScreen.leaveScreen();
    }
}
