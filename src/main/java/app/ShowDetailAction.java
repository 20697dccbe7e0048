/*
 * Sums the level of each item flagged isMaxed and asks the owner to confirm merging that many
 * pieces: maxed items at levels 2 and 3 ask "Ghép 5 cái?".
 */
package app;

// Asks before merging the marked items.
final class ShowDetailAction implements Updatable2 {
    private final EquipScreen owner;

    ShowDetailAction(EquipScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        int count = 0;
        for (int i = 0; i < this.owner.items.size(); i++) {
            GemItem item = (GemItem) this.owner.items.elementAt(i);
            if (item.isMaxed) count += item.level;
        }
        this.owner.showDialog(StatLabels.mergeQuestion() + " " + count + " " + StatLabels.pieceUnit() + "?");
    }
}
