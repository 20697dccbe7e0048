package app;

// Buy in the consumable shop: the quantity first.
final class ShopBuyAction implements Updatable2 {
    private final Shop owner;

    ShopBuyAction(Shop owner) {
        this.owner = owner;
    }

    public final void update() {
        if (ConfigStore.specs.size() > 0) BuyQuantityPrompt.show(this.owner);
    }
}
