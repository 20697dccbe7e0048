package app.cytaTro;

import app.game2.Store;
import app.game2.Task;

final class ClearSessionFlush implements Task {
	@Override
	public void run() {
		// Flushes the store before the dialog is cleared.
		if (GameCanvas.mainScene.modal) {
			Store.instance.reload();
		}
		GameCanvas.currentDialog = null;
	}
}
