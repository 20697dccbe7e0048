/*
 * Re-runs the onShow method of the screen that owns the menu command.
 */
package app.game2;

final class ReloadAction implements Task {
	private ShowMenuCommand owner;

	ReloadAction(ShowMenuCommand owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.owner.onShow();
	}
}
