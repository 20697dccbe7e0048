package game.cytaTro;

import app.game3.Action;
import app.game3.HomeScreen;

/** Xoá activeDialog, rồi đóng dialog đang hiện (nếu có). */
final class ClearThenFlush implements Action {

	/**
	 * activeDialog is cleared before dismiss runs, the reverse of FlushAndClear.
	 */
	public final void perform() {
		MainCanvas.activeDialog = null;
		if (MainCanvas.screenManager.dialogVisible)
			HomeScreen.instance.refresh();
	}
}
