/*
 * Shows the info message in an OK dialog.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class ShowMessageAction implements Task {
	public final void run() {
		GameCanvas.showOkDialog(Strings.infoMessage());
	}
}
