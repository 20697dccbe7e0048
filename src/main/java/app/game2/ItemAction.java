package app.game2;

// Shows the selected item's sockets and stats.
final class ItemAction implements Task {
    ItemAction(ShowMenuCommand owner) {
    }

    public final void run() {
        GemInfoPopup.show();
    }
}
