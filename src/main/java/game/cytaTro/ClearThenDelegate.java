package game.cytaTro;

import app.game3.Action;
import app.game3.HomeScreen;

/** Xoá activeDialog, đóng dialog đang hiện (nếu có), rồi chạy action tiếp theo. */
final class ClearThenDelegate implements Action {

	private final Action next;

	ClearThenDelegate(Action next) {
		this.next = next;
	}

	/**
	 * activeDialog is null before dismiss runs, and next always runs last.
	 */
	public final void perform() {
		MainCanvas.activeDialog = null;
		if (MainCanvas.screenManager.dialogVisible)
			HomeScreen.instance.refresh();
		next.perform();
	}
}
