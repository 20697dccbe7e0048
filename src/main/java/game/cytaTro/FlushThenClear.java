package game.cytaTro;

import app.game3.Action;
import app.game3.HomeScreen;

/** Đóng dialog đang hiện (nếu có), rồi xoá activeDialog. */
final class FlushThenClear implements Action {

	/**
	 * Dismisses before clearing, so activeDialog is still set while dismiss runs.
	 */
	public final void perform() {
		if (MainCanvas.screenManager.dialogVisible)
			HomeScreen.instance.refresh();
		MainCanvas.activeDialog = null;
	}
}
