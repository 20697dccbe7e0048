package app.game2;

final class CloseMenuAction implements Task {
	private PopupMenuScreen owner;

	CloseMenuAction(PopupMenuScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.menuOpen = false;
	}
}
