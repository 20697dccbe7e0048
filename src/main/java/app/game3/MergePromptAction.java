/*
 * Counts the units to be merged and puts the total in the confirm question.
 */
package app.game3;

// Asks before merging the marked items.
final class MergePromptAction implements Action {
    private final EquipScreen owner;

    MergePromptAction(EquipScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        int count = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            ItemStats item = (ItemStats) this.owner.items.elementAt(i);
            // Adds each marked item's count rather than counting items. Two marked items with
            // counts 3 and 2 make the question say 5.
            if (item.isNew) count += item.badgeCount;
        }
        this.owner.showConfirm(Strings.mergeQuestion() + " " + count + " " + Strings.quantityUnit() + "?");
    }
}
