package game;

// Shows the selected item's sockets and stats.
final class ItemAction implements Tickable {
    ItemAction(RefreshTarget owner) {
    }

    public final void update() {
        ItemInfoDialog.show();
    }
}
