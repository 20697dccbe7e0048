package app.game2;

/**
 * Merging, one press a step: mark the selected item (then the arrows set how many), type the
 * number exactly, then confirm the merge of everything marked.
 */
final class InventoryRightAction implements Task {
    private final InventoryScreen owner;

    InventoryRightAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        Item item = this.owner.getSelectedItem();
        if (item == null) return;
        if (this.owner.showingDialog) {
            MergeAction.show(this.owner, item);
        } else if (item.maxed) {
            this.owner.actionMenu.action.run();
        } else {
            this.owner.showingDialog = true;
            this.owner.quantity = 1;
            item.upgradeLevel = 1;
            item.maxed = true;
        }
    }
}
