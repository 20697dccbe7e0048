package app.game2;

import app.cytaTro.GameCanvas;

/**
 * Task that prompts the user for a quantity before using or upgrading an item.
 */
public final class QuantityUseAction implements Task
{
    /** Reference to the inventory screen */
    static ItemGridScreen item;
    /** Value sent along with the request */
    static int amount;

    /**
     * Shows a numeric input dialog.
     */
    public static void show(ItemGridScreen item, int amount)
    {
        QuantityUseAction.item = item;
        QuantityUseAction.amount = amount;
        GameCanvas.inputDialog.showInput("Nhập số lượng mua (1-255):", new QuantityUseAction(), new RedrawAction(), 1);
        GameCanvas.inputDialog.input.setText("1");
        GameCanvas.currentDialog = GameCanvas.inputDialog;
    }

    public void run()
    {
        // The "0" prefix makes empty input parse as 0. The value is clamped to 1..255.
        int itemCount = Math.max(
                Math.min(Integer.parseInt("0" + GameCanvas.inputDialog.input.getText()), 255), 1);
        item.repeatCount = itemCount;
        // The level is reset before the request is sent.
        item.getSelectedEntry().upgradeLevel = 0;

        GameCanvas.closeDialog();

        // Casting to byte sends 255 as -1, so the receiver must read these values as unsigned.
        RequestSender.instance().trade((byte) 1, (byte) amount,
                (byte) item.getSelectedEntry().typeId, (byte) itemCount);
    }
}
