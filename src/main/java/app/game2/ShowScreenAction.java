package app.game2;

final class ShowScreenAction implements Task {
	private GameScreen owner;

	ShowScreenAction(GameScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		GameScreenActions.open(this.owner, 1);
	}
}
