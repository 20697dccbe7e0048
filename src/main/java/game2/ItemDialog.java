package game2;

// A battle sub-mode (the item bar, the chat) that ApplyStateCommand leaves.
final class ItemDialog {
    private final PendingScreen host;

    ItemDialog(PendingScreen host) {
        this.host = host;
    }

    static PendingScreen getHost(ItemDialog dialog) {
        return dialog.host;
    }
}
