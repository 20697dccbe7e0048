package app.game;

/**
 * Merging, one press a step: mark the selected item (then the arrows set how many), type the
 * number exactly, then confirm the merge of everything marked.
 */
final class InventoryRightAction implements Action {
    private final InventoryScreen owner;

    InventoryRightAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        Gear gear = this.owner.getSelectedItem();
        if (gear == null) return;
        if (this.owner.quantityMode) {
            MergeQuantityAction.open(this.owner, gear);
        } else if (gear.levelInverted) {
            this.owner.secondaryMenu.action.run();
        } else {
            this.owner.quantityMode = true;
            this.owner.quantity = 1;
            gear.level = 1;
            gear.levelInverted = true;
        }
    }
}
