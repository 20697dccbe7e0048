/*
 * Asks for a trade quantity on an item grid: show keeps the grid and count in static fields and
 * opens the input overlay prefilled with 1. update clamps the entry to 1..255, stores it on the
 * grid, zeroes the selected item's level and sends a trade request.
 */
package app;

import app.vellaRo.MainCanvas;

public final class ItemQuantityPrompt implements Updatable2 {
    static ItemGridScreen item;
    static int count;

    public static void show(final ItemGridScreen item, final int count) {
        ItemQuantityPrompt.item = item;
        ItemQuantityPrompt.count = count;
        MainCanvas.optionsScreen.show("Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng mua (1-255):", new ItemQuantityPrompt(), new RedrawAction(), 1);
        MainCanvas.optionsScreen.input.setText("1");
        MainCanvas.activeOverlay = MainCanvas.optionsScreen;
    }

    public void update() {
        final int max = Math.max(Math.min(Integer.parseInt("0" + MainCanvas.optionsScreen.input.getText()), 255), 1);
        ItemQuantityPrompt.item.applyCount = max;
        ItemQuantityPrompt.item.getSelectedItem().level = 0;
        MainCanvas.closeDialog();
        // Each value is cast to byte, so a quantity of 200 is passed as the byte -56.
        RequestSender.getInstance().trade((byte) 1, (byte) ItemQuantityPrompt.count, (byte) ItemQuantityPrompt.item.getSelectedItem().itemId, (byte) max);
    }
}
