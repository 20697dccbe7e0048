package app.game2;

final class ToggleAction implements Task {
	private Player owner;

	ToggleAction(Player owner) {
		this.owner = owner;
	}

	public final void run() {
		if (!this.owner.showingDialog) {
			SettingsScreen.instance.active = false;
			SettingsScreen.instance.open(MainMenuScreen.instance);
			return;
		}
		this.owner.showingDialog = false;
	}
}
