/*
 * Empties the entry list of the inventory screen's target when run, removing every element.
 */
package app.game;

final class ClearListAction implements Action {
    private InventoryScreen owner;

    ClearListAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.target.entries.removeAllElements();
    }
}
