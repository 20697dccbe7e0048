package app.game3;

// Buys a typed quantity of the item grid's selected item.
final class BuyManyAction implements Action {
    final ItemListScreen owner;

    BuyManyAction(final ItemListScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        SellQuantityAction.promptSell(owner, 1);
    }
}
