package app.game;

// Joins a room of the area (the server picks one with space).
final class BuyAction implements Action {
    private final InventoryScreen owner;

    BuyAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        InventoryScreen.confirmPurchase(this.owner);
    }
}
