/*
 * Prompts for a purchase quantity with 1 already typed. run clamps the typed number into
 * Cart.quantity and calls the stored shop screen's confirm, with the shop's selecting flag raised
 * for that call only.
 */
package app.game;

import app.selnoVo.MainCanvas;

public final class BuyQuantityAction implements Action {
    static ConsumableShopScreen target;

    public static void open(ConsumableShopScreen target) {
        BuyQuantityAction.target = target;
        MainCanvas.mapData.openInputDialog("Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng mua (1-99):", new BuyQuantityAction(),
                new RepaintOnCloseAction(), 1);
        MainCanvas.mapData.input.setText("1");
        MainCanvas.activeDialog = MainCanvas.mapData;
    }

    public void run() {
        // A leading "0" lets empty text parse as 0, which is then lifted to 1. The cap is 99 minus
        // the item's maxCount, so maxCount 90 allows at most 9, and a maxCount of 98 or more
        // forces 1.
        Cart.quantity = Math.max(
                Math.min(Integer.parseInt(new StringBuffer().append("0").append(MainCanvas.mapData.input.getText()).toString()),
                        99 - Cart.current().maxCount),
                1);
        MainCanvas.hideDialog();
        BuyQuantityAction.target.shop.selecting = true;
        BuyQuantityAction.target.confirm();
        BuyQuantityAction.target.shop.selecting = false;
    }
}
