package app.game2;

final class ClearListAction implements Task {
	private ListCommand owner;

	ClearListAction(ListCommand owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.screen.entries.removeAllElements();
	}
}
