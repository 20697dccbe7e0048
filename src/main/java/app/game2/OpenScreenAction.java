/*
 * Opens the quantity-use view for the owning grid screen, passing 1.
 */
package app.game2;

final class OpenScreenAction implements Task {
	final ItemGridScreen owner;

	OpenScreenAction(ItemGridScreen inventoryScreen) {
		owner = inventoryScreen;
	}

	public final void run() {
		QuantityUseAction.show(owner, 1);
	}
}
