package app.game;

final class ClearListAction implements Action {
    private InventoryScreen2 owner;

    ClearListAction(InventoryScreen2 owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.target.entries.removeAllElements();
    }
}
