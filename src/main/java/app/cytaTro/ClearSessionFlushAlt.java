/*
 * Reloads the home screen when the main scene is modal, then clears the current dialog.
 */
package app.cytaTro;

import app.game2.HomeScreen;
import app.game2.Task;

final class ClearSessionFlushAlt implements Task {
	@Override
	public void run() {
		if (GameCanvas.mainScene.modal) {
			HomeScreen.instance.reload();
		}
		GameCanvas.currentDialog = null;
	}
}
