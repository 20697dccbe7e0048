package app.game2;

// Asks for the area's rooms again.
final class EquipActionCommand implements Task {
    EquipActionCommand(ItemListScreen owner) {
    }

    public final void run() {
        ItemListScreen.refreshShop();
    }
}
