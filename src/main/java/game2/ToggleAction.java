/*
 * Task that uses up one pending skipNext on the ItemTable, or otherwise marks the table dirty.
 */
package game2;

final class ToggleAction implements Task {
    private ItemTable owner;

    ToggleAction(ItemTable t) {
        this.owner = t;
    }

    public final void execute() {
        if (owner.skipNext) {
            owner.skipNext = false;
        } else {
            owner.dirty = true;
        }
    }
}
