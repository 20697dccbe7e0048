/*
 * Clears the current dialog first, then reloads the home screen only if the main scene is modal.
 */
package app.cytaTro;

import app.game2.HomeScreen;
import app.game2.Task;

final class FlushSessionClear implements Task {
	@Override
	public void run() {
		GameCanvas.currentDialog = null;
		if (GameCanvas.mainScene.modal) {
			HomeScreen.instance.reload();
		}
	}
}
