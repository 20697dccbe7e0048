package app.cytaTro;

import app.game2.HomeScreen;
import app.game2.Task;

final class ClearSessionFlush implements Task {
	@Override
	public void run() {
		// Reloads the home screen before the dialog is cleared.
		if (GameCanvas.mainScene.modal) {
			HomeScreen.instance.reload();
		}
		GameCanvas.currentDialog = null;
	}
}
