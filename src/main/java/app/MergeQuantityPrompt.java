/*
 * Asks how many items to merge: show keeps the target screen and host gem in static fields and
 * opens the input overlay prefilled with 1. update clamps the entry, writes it to both objects,
 * marks the host maxed and closes the dialog.
 */
package app;

import app.vellaRo.MainCanvas;

public final class MergeQuantityPrompt implements Updatable2 {
    static EquipScreen targetItem;
    static GemItem host;

    public static void show(final EquipScreen targetItem, final GemItem host) {
        MergeQuantityPrompt.targetItem = targetItem;
        MergeQuantityPrompt.host = host;
        MainCanvas.optionsScreen.show("Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng gh\u00e9p (1-255):", new MergeQuantityPrompt(), new RedrawAction(), 1);
        MainCanvas.optionsScreen.input.setText("1");
        MainCanvas.activeOverlay = MainCanvas.optionsScreen;
    }

    public void update() {
        // Clamped to 1..255 and to the host's stackCount: with a stack of 7, entering 20 gives 7,
        // and a stackCount of 0 still gives 1.
        final int max = Math.max(Math.min(Math.min(Integer.parseInt("0" + MainCanvas.optionsScreen.input.getText()), 255), MergeQuantityPrompt.host.stackCount), 1);
        MergeQuantityPrompt.targetItem.inDialog = false;
        MergeQuantityPrompt.targetItem.quantity = max;
        MergeQuantityPrompt.host.level = max;
        MergeQuantityPrompt.host.isMaxed = true;
        MainCanvas.closeDialog();
    }
}
