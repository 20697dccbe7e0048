package game2;

/**
 * Passes the item screen and 1 to QuantityAction.open.
 */
final class OpenScreenCommand implements Task {
    final ItemListScreen2 itemScreen;

    OpenScreenCommand(ItemListScreen2 itemScreen) {
        this.itemScreen = itemScreen;
    }

    public final void execute() {
        QuantityAction.open(itemScreen, 1);
    }
}
