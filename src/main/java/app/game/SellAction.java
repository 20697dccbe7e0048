package app.game;

// Opens a new room in the area.
final class SellAction implements Action {
    private final InventoryScreen owner;

    SellAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        InventoryScreen.leaveScreen();
    }
}
