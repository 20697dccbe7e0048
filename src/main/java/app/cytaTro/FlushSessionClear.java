package app.cytaTro;

import app.game2.Store;
import app.game2.Task;

final class FlushSessionClear implements Task {
	@Override
	public void run() {
		// Clears the dialog before flushing, unlike ClearSessionFlush.
		GameCanvas.currentDialog = null;
		if (GameCanvas.mainScene.modal) {
			Store.instance.reload();
		}
	}
}
