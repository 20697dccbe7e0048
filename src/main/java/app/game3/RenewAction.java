package app.game3;

// Shows the selected item's sockets and stats.
final class RenewAction implements Action {
    RenewAction(InventoryMenuAction owner) {
    }

    public final void perform() {
        ItemDetailPopup.show();
    }
}
