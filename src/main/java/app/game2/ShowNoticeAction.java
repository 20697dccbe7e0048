/*
 * Shows the notice message in an OK dialog.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class ShowNoticeAction implements Task {
	public final void run() {
		GameCanvas.showOkDialog(Strings.noticeMessage());
	}
}
