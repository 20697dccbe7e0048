package app.game3;

/**
 * Merging, one press a step: mark the selected item (then the arrows set how many), type the
 * number exactly, then confirm the merge of everything marked.
 */
final class MergeStepAction implements Action {
    private final EquipScreen owner;

    MergeStepAction(EquipScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        ItemStats item = this.owner.getSelectedItem();
        if (item == null) return;
        if (this.owner.confirming) {
            MergeQuantityAction.promptMerge(this.owner, item);
        } else if (item.isNew) {
            this.owner.activeCommand.action.perform();
        } else {
            this.owner.confirming = true;
            this.owner.quantity = 1;
            item.badgeCount = 1;
            item.isNew = true;
        }
    }
}
