package app.cytaTro;

import app.game2.Store;
import app.game2.Task;

final class ClearSessionFlushAlt implements Task {
	@Override
	public void run() {
		// Flushes only in modal state, then clears the dialog.
		if (GameCanvas.mainScene.modal) {
			Store.instance.reload();
		}
		GameCanvas.currentDialog = null;
	}
}
