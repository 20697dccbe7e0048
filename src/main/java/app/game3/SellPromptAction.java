package app.game3;

// Buys a typed quantity of the item grid's selected item.
final class SellPromptAction implements Action {
    final ItemListScreen owner;

    SellPromptAction(final ItemListScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        SellQuantityAction.promptSell(owner, 1);
    }
}
