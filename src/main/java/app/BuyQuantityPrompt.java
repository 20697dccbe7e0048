/*
 * Asks for a purchase quantity for a shop: show keeps the shop in a static field and opens the
 * input overlay prefilled with 1. update runs on confirm: it clamps the entry, closes the dialog
 * and refreshes the shop while its service is flagged busy.
 */
package app;

import app.vellaRo.MainCanvas;

public final class BuyQuantityPrompt implements Updatable2 {
    static Shop target;

    public static void show(final Shop target) {
        BuyQuantityPrompt.target = target;
        MainCanvas.optionsScreen.show("Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng mua (1-99):", new BuyQuantityPrompt(), new RedrawAction(), 1);
        MainCanvas.optionsScreen.input.setText("1");
        MainCanvas.activeOverlay = MainCanvas.optionsScreen;
    }

    public void update() {
        // The "0" prefix turns empty input into 0, which is raised to 1; with an item limit of 90,
        // entering 50 gives min(50, 9) = 9.
        ConfigStore.quantity = Math.max(Math.min(Integer.parseInt("0" + MainCanvas.optionsScreen.input.getText()), 99 - ConfigStore.currentItem().limit), 1);
        MainCanvas.closeDialog();
        target.service.busy = true;
        target.refresh();
        target.service.busy = false;
    }
}
