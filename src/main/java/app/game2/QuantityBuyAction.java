package app.game2;

import app.cytaTro.GameCanvas;

/**
 * Task that prompts the user for a quantity before purchasing a menu item.
 */
public final class QuantityBuyAction implements Task
{
    /** Shop panel the purchase is made from */
    static ShopPanel pendingItem;

    /**
     * Shows an input dialog for the given item.
     */
    public static void show(ShopPanel pendingItem)
    {
        QuantityBuyAction.pendingItem = pendingItem;
        // Keeps the panel in a static field, so only one prompt can be pending at a time.
        GameCanvas.inputDialog.showInput("Nhập số lượng mua (1-99):", new QuantityBuyAction(), new RedrawAction(), 1);
        GameCanvas.inputDialog.input.setText("1");
        GameCanvas.currentDialog = GameCanvas.inputDialog;
    }

    public void run()
    {
        // The "0" prefix turns empty input into 0. The result is clamped to 1..(99 - owned), e.g.
        // owned 95 and input 10 give 4. Non-digit text throws NumberFormatException.
        ItemCatalog.buyQuantity = Math.max(
                Math.min(Integer.parseInt("0" + GameCanvas.inputDialog.input.getText()), 99 - ItemCatalog.current().owned), 1);
        GameCanvas.closeDialog();
        // The flag is set only for this buy call.
        pendingItem.store.skipConfirm = true;
        pendingItem.buy();
        pendingItem.store.skipConfirm = false;
    }
}
