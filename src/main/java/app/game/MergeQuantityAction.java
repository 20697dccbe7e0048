/*
 * Prompts for how many items of a gear stack to merge. open keeps the inventory screen and the
 * gear in static fields and shows the input dialog with 1 already typed. run clamps the typed
 * number and writes it to both.
 */
package app.game;

import app.selnoVo.MainCanvas;

public final class MergeQuantityAction implements Action {
    static InventoryScreen target;
    static Gear mergeTarget;

    public static void open(InventoryScreen target, Gear mergeTarget) {
        MergeQuantityAction.target = target;
        MergeQuantityAction.mergeTarget = mergeTarget;
        MainCanvas.mapData.openInputDialog("Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng gh\u00e9p (1-255):", new MergeQuantityAction(),
                new RepaintOnCloseAction(), 1);
        MainCanvas.mapData.input.setText("1");
        MainCanvas.activeDialog = MainCanvas.mapData;
    }

    public void run() {
        // A leading "0" lets empty text parse as 0, which is then lifted to 1. The count is capped
        // by 255 and by the stack size, so "300" with stackCount 40 gives 40.
        int count = Math.max(Math.min(Math.min(
                Integer.parseInt(new StringBuffer().append("0").append(MainCanvas.mapData.input.getText()).toString()), 255),
                MergeQuantityAction.mergeTarget.stackCount), 1);
        MergeQuantityAction.target.quantityMode = false;
        MergeQuantityAction.target.quantity = count;
        MergeQuantityAction.mergeTarget.level = count;
        MergeQuantityAction.mergeTarget.levelInverted = true;
        MainCanvas.hideDialog();
    }
}
