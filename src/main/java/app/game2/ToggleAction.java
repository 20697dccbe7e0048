/*
 * Closes an open dialog by clearing its flag. Otherwise it deactivates settings and opens them
 * from the home screen.
 */
package app.game2;

final class ToggleAction implements Task {
	private InventoryScreen owner;

	ToggleAction(InventoryScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		if (!this.owner.showingDialog) {
			SettingsScreen.instance.active = false;
			SettingsScreen.instance.open(HomeScreen.instance);
			return;
		}
		this.owner.showingDialog = false;
	}
}
