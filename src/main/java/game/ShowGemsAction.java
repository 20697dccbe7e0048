package game;

// Shows the selected item's sockets and stats.
final class ShowGemsAction implements Tickable {
    ShowGemsAction(RefreshTarget owner) {
    }

    public final void update() {
        ItemInfoDialog.show();
    }
}
