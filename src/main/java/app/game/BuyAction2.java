package app.game;

final class BuyAction2 implements Task {
    private ShopScreen screen;

    BuyAction2(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // The quantity is cast to byte, so values above 127 would wrap.
        this.screen.shop.buy((byte) 0, Cart.current().itemId, (byte) Cart.quantity);
    }
}
