/*
 * Adds up indent over the owner's numbered items and shows that total in a confirmation.
 */
package game;

// Asks before merging the marked items.
final class AskMergeAction implements Tickable {
    private final InventoryScreen owner;

    AskMergeAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        int count = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            ItemStats gear = (ItemStats) this.owner.items.elementAt(i);
            // Only numbered items count. For example, items with indent 3 and 2 give 5.
            if (gear.numbered) count += gear.indent;
        }
        this.owner.showConfirm(Strings.mergeQuestion() + " " + count + " " + Strings.quantityUnit() + "?");
    }
}
