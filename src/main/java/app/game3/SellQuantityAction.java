/*
 * Asks for a count and sends a trade. promptSell keeps the list screen and the quantity in static
 * fields. perform clamps the typed count to 1..255, stores it as repeatCount, clears the selected
 * entry's badgeCount, then sends trade with 1, the saved quantity, the item id and the count.
 */
package app.game3;

import game.cytaTro.MainCanvas;

public final class SellQuantityAction implements Action {
    static ItemListScreen unit;
    static int quantity;

    public final void perform() {
        int amount = Integer.parseInt((new StringBuffer("0")).append(MainCanvas.effects.input.getText()).toString());
        amount = Math.min(amount, 255);
        int max = Math.max(amount, 1);
        unit.repeatCount = max;
        unit.getSelectedEntry().badgeCount = 0;
        MainCanvas.closeDialog();
        // Each argument is cast to byte, so a count of 255 goes out as -1.
        RequestSender.getInstance().trade((byte) 1, (byte) quantity, (byte) unit.getSelectedEntry().itemId, (byte) max);
    }

    public static void promptSell(ItemListScreen unit, int quantity) {
        SellQuantityAction.unit = unit;
        SellQuantityAction.quantity = quantity;
        MainCanvas.effects.showInput("Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng mua (1-255):", new SellQuantityAction(), new CloseInputAction(), 1);
        MainCanvas.effects.input.setText("1");
        MainCanvas.activeDialog = MainCanvas.effects;
    }
}
