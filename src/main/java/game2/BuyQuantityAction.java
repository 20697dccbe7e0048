package game2;

import game.vellaRo.GameCanvas;

/**
 * BuyQuantityAction - Prompts user to enter a quantity for bulk purchase.
 * Opens a text input dialog, then places the purchase through the shop.
 */
public final class BuyQuantityAction implements Task {
    /** Reference to the Shop that initiated this action */
    static Shop target;

    /**
     * Opens the quantity input dialog for bulk buying.
     * @param shop the Shop instance to place the purchase through
     */
    public static void open(Shop shop) {
        // Kept static because execute is later created with no arguments. Each open replaces the
        // previous shop.
        target = shop;
        GameCanvas.inputDialog.openInput(
                "Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng mua (1-99):",
                new BuyQuantityAction(), new CancelAction(), 1);
        GameCanvas.inputDialog.input.setText("1");
        GameCanvas.activeDialog = GameCanvas.inputDialog;
    }

    /**
     * Parses the entered quantity, clamps to remaining inventory space,
     * and places the purchase through the shop.
     */
    public void execute() {
        // Parse quantity, clamp to [1, remaining slots] range (max 99 total)
        int qty = Integer.parseInt("0" + GameCanvas.inputDialog.input.getText());
        // The "0" prefix makes empty text parse as 0, which is then raised to 1. Owning 95 and
        // entering 10 gives 4; owning 99 still gives 1.
        qty = Math.max(Math.min(qty, 99 - ItemTable.getSelected().owned), 1);
        ItemTable.quantity = qty;

        GameCanvas.clearDialog();
        // confirmed is true only while purchase runs and is reset right after.
        target.client.confirmed = true;
        target.purchase();
        target.client.confirmed = false;
    }
}
