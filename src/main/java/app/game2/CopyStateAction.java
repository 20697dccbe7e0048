/*
 * Makes the input dialog the canvas's current dialog.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class CopyStateAction implements Task {
	public final void run() {
		GameCanvas.currentDialog = GameCanvas.inputDialog;
	}
}
