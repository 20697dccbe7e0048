package game;

// Buy in the consumable shop: the quantity first.
final class ShopBuyAction implements Tickable {
    private final Shop owner;

    ShopBuyAction(Shop owner) {
        this.owner = owner;
    }

    public final void update() {
        if (ConfigData.items.size() > 0) QuantityBuyAction.open(this.owner);
    }
}
