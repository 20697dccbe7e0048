package game2;

import game.vellaRo.GameCanvas;

/**
 * MergeQuantityAction - Prompts user to enter how many items to merge into an equipment slot.
 * Caps quantity to the item's current stack count.
 */
public final class MergeQuantityAction implements Task {
    /** Reference to the EquipScreen that opened the dialog */
    static EquipScreen target;
    /** Reference to the target equipment slot */
    static ItemStats slot;

    /**
     * Opens the quantity input dialog for merging items into a slot.
     * @param equip the EquipScreen instance
     * @param shopEntry the target equipment slot to merge into
     */
    public static void open(EquipScreen equip, ItemStats shopEntry) {
        // Static so the no-argument MergeQuantityAction can reach them. Each open replaces both
        // values.
        target = equip;
        slot = shopEntry;
        GameCanvas.inputDialog.openInput(
                "Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng gh\u00e9p (1-255):",
                new MergeQuantityAction(), new CancelAction(), 1);
        GameCanvas.inputDialog.input.setText("1");
        GameCanvas.activeDialog = GameCanvas.inputDialog;
    }

    /**
     * Parses the entered quantity, caps to available stack count and 255,
     * then stores it as the merge count.
     */
    public void execute() {
        // Parse quantity, cap to [1, min(255, slot stack count)]
        int qty = Integer.parseInt("0" + GameCanvas.inputDialog.input.getText());
        // Caps apply in order: 255, then the stack count, then a floor of 1. Entering 300 with a
        // stack of 40 gives 40, and a stack of 0 still gives 1.
        qty = Math.min(qty, 255);
        qty = Math.min(qty, slot.stackCount);
        qty = Math.max(qty, 1);

        // Stops any scroll drag before the merge count changes.
        target.quantityDialogOpen = false;
        target.quantity = qty;
        // The chosen count is copied into the slot, which is then marked equipped.
        slot.subCount = qty;
        slot.isEquipped = true;
        GameCanvas.clearDialog();
    }
}
