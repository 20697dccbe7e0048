/*
 * Empties the entry list held by the owning inventory screen's screen.
 */
package app.game2;

final class ClearListAction implements Task {
	private InventoryScreen owner;

	ClearListAction(InventoryScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.screen.entries.removeAllElements();
	}
}
