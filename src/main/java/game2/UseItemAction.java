package game2;

/**
 * Merging, one press a step: mark the selected item (then the arrows set how many), type the
 * number exactly, then confirm the merge of everything marked.
 */
final class UseItemAction implements Task {
    private final EquipScreen owner;

    UseItemAction(EquipScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        ItemStats item = this.owner.getSelectedItem();
        if (item == null) return;
        if (this.owner.quantityDialogOpen) {
            MergeQuantityAction.open(this.owner, item);
        } else if (item.isEquipped) {
            int count = 0;
            for (int i = 0; i < this.owner.items.size(); i++) {
                ItemStats marked = (ItemStats) this.owner.items.elementAt(i);
                if (marked.isEquipped) count += marked.subCount;
            }
            this.owner.showConfirm(Strings.mergeQuestion() + " " + count + " " + Strings.getUnitLabel() + "?");
        } else {
            this.owner.quantityDialogOpen = true;
            this.owner.quantity = 1;
            item.subCount = 1;
            item.isEquipped = true;
        }
    }
}
