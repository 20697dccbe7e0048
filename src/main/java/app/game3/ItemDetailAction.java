package app.game3;

// Shows the selected item's sockets and stats.
final class ItemDetailAction implements Action {
    ItemDetailAction(InventoryMenuAction owner) {
    }

    public final void perform() {
        ItemDetailPopup.show();
    }
}
