package app.game2;

final class OpenScreenAction implements Task {
	final InventoryScreen2 owner;

	OpenScreenAction(InventoryScreen2 inventoryScreen) {
		owner = inventoryScreen;
	}

	public final void run() {
		QuantityUseAction.show(owner, 1);
	}
}
