package app.cytaTro;

import app.game2.HomeScreen;
import app.game2.Task;

final class ChainedSessionReset implements Task {
	private final Task next;

	/**
	 * next must be non-null, because run always calls it.
	 */
	ChainedSessionReset(Task next) {
		this.next = next;
	}

	@Override
	public void run() {
		// Clears the dialog and reloads the home screen first, then runs the chained task.
		GameCanvas.currentDialog = null;
		if (GameCanvas.mainScene.modal) {
			HomeScreen.instance.reload();
		}
		this.next.run();
	}
}
