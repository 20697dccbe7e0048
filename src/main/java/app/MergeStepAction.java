package app;

/**
 * Merging, one press a step: mark the selected item (then the arrows set how many), type the
 * number exactly, then confirm the merge of everything marked.
 */
final class MergeStepAction implements Updatable2 {
    private final EquipScreen owner;

    MergeStepAction(EquipScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        GemItem item = this.owner.getSelectedItem();
        if (item == null) return;
        if (this.owner.inDialog) {
            MergeQuantityPrompt.show(this.owner, item);
        } else if (item.isMaxed) {
            this.owner.detailMenu.action.update();
        } else {
            this.owner.inDialog = true;
            this.owner.quantity = 1;
            item.level = 1;
            item.isMaxed = true;
        }
    }
}
