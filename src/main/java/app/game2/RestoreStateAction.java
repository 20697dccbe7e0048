/*
 * Puts the owner's screen in view mode 2 and points its left, middle and right commands at the
 * primary, select and close commands.
 */
package app.game2;

final class RestoreStateAction implements Task {
	private DetailMenuCommand owner;

	RestoreStateAction(DetailMenuCommand owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.screen.viewMode = 2;
		this.owner.screen.rightCommand = this.owner.screen.detailView.closeCommand;
		this.owner.screen.middleCommand = this.owner.screen.selectCommand;
		this.owner.screen.leftCommand = this.owner.screen.primaryCommand;
	}
}
