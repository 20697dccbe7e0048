package app.game3;

// Asks for the area's rooms again.
final class DetailGiftAction implements Action {
    DetailGiftAction(RoomListScreen owner) {
    }

    public final void perform() {
        RoomListScreen.refreshRooms();
    }
}
