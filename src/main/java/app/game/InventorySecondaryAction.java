/*
 * Builds the merge question from the total count over all marked items, summing each one's level,
 * and shows it through the inventory's confirm dialog.
 */
package app.game;

// Asks before merging the marked items.
final class InventorySecondaryAction implements Action {
    private final InventoryScreen owner;

    InventorySecondaryAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        int count = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            Gear gear = (Gear) this.owner.items.elementAt(i);
            // Marked items at levels 2 and 3 give a question about 5.
            if (gear.levelInverted) count += gear.level;
        }
        this.owner.showConfirm(Strings.mergeQuestion() + " " + count + " " + Strings.quantityUnit() + "?");
    }
}
