package game.cytaTro;

import game.Action;
import app.game3.Dialog;

/** Đóng dialog đang hiện (nếu có), rồi xoá activeDialog. */
final class FlushAndClear implements Action {

	/**
	 * Dismisses first, so activeDialog is still set during dismiss.
	 */
	public final void perform() {
		if (MainCanvas.screenManager.dialogVisible)
			Dialog.instance.dismiss();
		MainCanvas.activeDialog = null;
	}
}
