/*
 * Asks for a merge quantity and stores the clamped value on the screen and item; run relies on the
 * statics that show sets.
 */
package app.game2;

import app.cytaTro.GameCanvas;

public final class MergeAction implements Task
{
    static InventoryScreen source;
    static Item target;

    public static void show(InventoryScreen item, Item entry)
    {
        source = item;
        target = entry;
        GameCanvas.inputDialog.showInput("Nhập số lượng ghép (1-255):", new MergeAction(), new RedrawAction(), 1);
        GameCanvas.inputDialog.input.setText("1");
        GameCanvas.currentDialog = GameCanvas.inputDialog;
    }

    public void run()
    {
        // Empty input parses as "0" and becomes 1; "300" with a stackCount of 12 gives 12.
        int value = Math.max(Math.min(
                Math.min(Integer.parseInt("0" + GameCanvas.inputDialog.input.getText()), 255),
                target.stackCount), 1);
        source.showingDialog = false;
        source.quantity = value;
        target.upgradeLevel = value;
        target.maxed = true;
        GameCanvas.closeDialog();
    }
}
