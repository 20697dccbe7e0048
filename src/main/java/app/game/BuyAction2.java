package app.game;

final class BuyAction2 implements Action {
    private ItemDatabase screen;

    BuyAction2(ItemDatabase screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // The quantity is cast to byte, so values above 127 would wrap.
        this.screen.shop.buy((byte) 0, Cart.current().itemId, (byte) Cart.quantity);
    }
}
