/*
 * Prompts for a sale count for the selected item of an item grid. open keeps the grid and item
 * type in static fields. run clamps the typed number to 1..255, stores it as the grid's
 * repeatCount and zeroes the selected item's level. It then hides the dialog and sends trade
 * request 1 with the type, the kind and the count.
 */
package app.game;

import app.selnoVo.MainCanvas;

public final class SellQuantityAction implements Action {
    static ItemGridScreen target;
    static int itemType;

    public static void open(ItemGridScreen target, int itemType) {
        SellQuantityAction.target = target;
        SellQuantityAction.itemType = itemType;
        MainCanvas.mapData.openInputDialog("Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng mua (1-255):", new SellQuantityAction(),
                new RepaintOnCloseAction(), 1);
        MainCanvas.mapData.input.setText("1");
        MainCanvas.activeDialog = MainCanvas.mapData;
    }

    public void run() {
        int count = Math.max(Math.min(Integer
                .parseInt(new StringBuffer().append("0").append(MainCanvas.mapData.input.getText()).toString()), 255), 1);
        SellQuantityAction.target.repeatCount = count;
        SellQuantityAction.target.getSelectedItem().level = 0;
        MainCanvas.hideDialog();
        // Each value is cast to a byte, which keeps its low 8 bits, so a count of 200 goes out as
        // -56.
        RequestSender.getInstance().sendTrade((byte) 1, (byte) itemType,
                (byte) SellQuantityAction.target.getSelectedItem().itemKind, (byte) count);
    }
}
