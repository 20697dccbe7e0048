package game.cytaTro;

import app.game3.Action;
import app.game3.HomeScreen;

/** Đóng dialog đang hiện (nếu có), rồi xoá activeDialog. */
final class FlushAndClear implements Action {

	/**
	 * Dismisses first, so activeDialog is still set during dismiss.
	 */
	public final void perform() {
		if (MainCanvas.screenManager.dialogVisible)
			HomeScreen.instance.refresh();
		MainCanvas.activeDialog = null;
	}
}
