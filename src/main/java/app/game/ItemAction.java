package app.game;

// Shows the selected item's sockets and stats.
final class ItemAction implements Action {
    ItemAction(MenuOpenAction owner) {
    }

    public final void run() {
        GemInfoPanel.show();
    }
}
