package app;

// Asks for the area's rooms again.
final class BuyListAction implements Updatable2 {
    BuyListAction(ShopListScreen owner) {
    }

    public final void update() {
        ShopListScreen.closeShop();
    }
}
