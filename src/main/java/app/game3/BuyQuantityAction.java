/*
 * Asks how many of the selected shop item to buy. promptPurchase keeps the shop in target and
 * opens the input; perform stores the clamped count in Shop.quantity and reruns target.perform
 * with its sender's confirming flag raised.
 */
package app.game3;

import game.cytaTro.MainCanvas;

public final class BuyQuantityAction implements Action {
    static ConsumableShop target;

    public final void perform() {
        // The "0" prefix lets empty text parse as 0.
        int amount = Integer.parseInt((new StringBuffer("0")).append(MainCanvas.effects.input.getText()).toString());
        Consumable item = Shop.getSelectedItem();
        // Caps ownership at 99: owning 95 and typing 10 gives 4, while owning 99 or more gives at
        // most 0, which the next line lifts to 1.
        amount = Math.min(amount, 99 - item.owned);
        Shop.quantity = Math.max(amount, 1);
        MainCanvas.closeDialog();
        target.sender.confirming = true;
        target.perform();
        target.sender.confirming = false;
    }

    public static void promptPurchase(ConsumableShop menu) {
        target = menu;
        MainCanvas.effects.showInput("Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng mua (1-99):", new BuyQuantityAction(), new CloseInputAction(), 1);
        MainCanvas.effects.input.setText("1");
        MainCanvas.activeDialog = MainCanvas.effects;
    }
}
