/*
 * Clears the owning exchange panel's menu-open flag when run.
 */
package app.game2;

final class CloseMenuAction implements Task {
	private ExchangePanel owner;

	CloseMenuAction(ExchangePanel owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.menuOpen = false;
	}
}
