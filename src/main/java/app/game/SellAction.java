package app.game;

// Asks for the area's rooms again.
final class SellAction implements Action {
    private final InventoryScreen owner;

    SellAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        InventoryScreen.leaveScreen();
    }
}
