/*
 * Sends a buy request for the current cart item, with 0 first and Cart.quantity cast to a byte.
 */
package app.game;

final class BuyConsumableAction implements Action {
    private ConsumableShopScreen screen;

    BuyConsumableAction(ConsumableShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.shop.buy((byte) 0, Cart.current().itemId, (byte) Cart.quantity);
    }
}
