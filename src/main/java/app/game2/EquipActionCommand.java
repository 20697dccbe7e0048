package app.game2;

// Asks for the area's rooms again.
final class EquipActionCommand implements Task {
    EquipActionCommand(RoomListScreen owner) {
    }

    public final void run() {
        RoomListScreen.refreshShop();
    }
}
