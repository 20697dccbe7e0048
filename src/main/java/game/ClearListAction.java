/*
 * Tick action that empties the entries vector of the owning inventory screen's list.
 */
package game;

final class ClearListAction implements Tickable{
    private InventoryScreen owner;

    ClearListAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.list.entries.removeAllElements();
    }
}
