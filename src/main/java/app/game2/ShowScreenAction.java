/*
 * Opens the owner's game screen through GameScreenActions, passing 1.
 */
package app.game2;

final class ShowScreenAction implements Task {
	private Assets owner;

	ShowScreenAction(Assets owner) {
		this.owner = owner;
	}

	public final void run() {
		GameScreenActions.open(this.owner, 1);
	}
}
