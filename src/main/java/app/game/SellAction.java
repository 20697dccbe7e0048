package app.game;

// Asks for the area's rooms again.
final class SellAction implements Action {
    SellAction(InventoryScreen owner) {
    }

    public final void run() {
        InventoryScreen.leaveScreen();
    }
}
