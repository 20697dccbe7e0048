/*
 * Asks how many items to merge. promptMerge keeps the screen and the item in static fields for
 * perform to use. perform clamps the typed count to 1..255 and to the item's stack, stores it as
 * both the screen's quantity and the item's badgeCount, marks the item new and clears confirming.
 */
package app.game3;

import game.cytaTro.MainCanvas;

public final class MergeQuantityAction implements Action {
    static EquipScreen source;
    static ItemStats target;

    public final void perform() {
        int amount = Integer.parseInt((new StringBuffer("0")).append(MainCanvas.effects.input.getText()).toString());
        amount = Math.min(amount, 255);
        amount = Math.min(amount, (target).stack);
        int max = Math.max(amount, 1);
        (source).confirming = false;
        (source).quantity = max;
        (target).badgeCount = max;
        (target).isNew = true;
        MainCanvas.closeDialog();
    }

    public static void promptMerge(EquipScreen source, ItemStats target) {
        MergeQuantityAction.source = source;
        MergeQuantityAction.target = target;
        MainCanvas.effects.showInput("Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng gh\u00e9p (1-255):", new MergeQuantityAction(), new CloseInputAction(), 1);
        MainCanvas.effects.input.setText("1");
        MainCanvas.activeDialog = MainCanvas.effects;
    }
}
