/*
 * Sums the counts of all marked entries and asks the owner to show the merge question with that
 * total.
 */
package app.game2;

// Asks before merging the marked items.
final class MergePromptAction implements Task {
    private final InventoryScreen owner;

    MergePromptAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // Marked entries with counts 3 and 2 give a total of 5 in the prompt.
        int count = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            Item item = (Item) this.owner.items.elementAt(i);
            if (item.maxed) count += item.upgradeLevel;
        }
        this.owner.showPrompt(Strings.mergeQuestion() + " " + count + " " + Strings.quantityUnit() + "?");
    }
}
