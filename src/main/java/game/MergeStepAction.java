package game;

/**
 * Merging, one press a step: mark the selected item (then the arrows set how many), type the
 * number exactly, then confirm the merge of everything marked.
 */
final class MergeStepAction implements Tickable {
    private final InventoryScreen owner;

    MergeStepAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        ItemStats gear = this.owner.getSelectedItem();
        if (gear == null) return;
        if (this.owner.showingDialog) {
            QuantityMergeAction.open(this.owner, gear);
        } else if (gear.numbered) {
            this.owner.extraCommand.action.update();
        } else {
            this.owner.showingDialog = true;
            this.owner.quantity = 1;
            gear.indent = 1;
            gear.numbered = true;
        }
    }
}
