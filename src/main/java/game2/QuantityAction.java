package game2;

import game.vellaRo.GameCanvas;

/**
 * QuantityAction - Prompts user to enter a quantity for the selected item.
 * Opens a text input dialog, resets the item's subCount, then sends the order.
 */
public final class QuantityAction implements Task {
    /** Reference to the ItemListScreen2 that initiated this action */
    static ItemListScreen2 target;
    /** Type constant sent with the order */
    static int type;

    /**
     * Opens the quantity input dialog for the given item list and action type.
     * @param listScreen the ItemListScreen2 instance
     * @param actionType the type constant sent with the order
     */
    public static void open(ItemListScreen2 listScreen, int actionType) {
        // Static so the no-argument QuantityAction can reach them. Each open replaces both values.
        target = listScreen;
        type = actionType;
        GameCanvas.inputDialog.openInput(
                "Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng mua (1-255):",
                new QuantityAction(), new CancelAction(), 1);
        GameCanvas.inputDialog.input.setText("1");
        GameCanvas.activeDialog = GameCanvas.inputDialog;
    }

    /**
     * Parses the entered quantity, clamps it to [1, 255], and sends the order.
     */
    public void execute() {
        // Parse quantity, clamp to [1, 255] range
        int qty = Integer.parseInt("0" + GameCanvas.inputDialog.input.getText());
        // Empty text parses as 0 and becomes 1, and 300 becomes 255. The byte cast below keeps all
        // 8 bits, so 255 is sent as -1.
        qty = Math.max(Math.min(qty, 255), 1);
        target.repeatCount = qty;

        // Reset subCount on the selected item before sending
        target.getSelectedItem().subCount = 0;
        GameCanvas.clearDialog();

        // type and itemId are cut to their low 8 bits.
        NetClient.getInstance().sendOrder((byte) 1, (byte) type,
                (byte) target.getSelectedItem().itemId, (byte) qty);
    }
}
