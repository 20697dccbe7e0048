package app.game3;

// Leaves the bag menu, which closes itself.
final class CancelMenuAction implements Action {
    CancelMenuAction(InventoryMenuAction owner) {
    }

    public final void perform() {
    }
}
