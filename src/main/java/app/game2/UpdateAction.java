/*
 * Closes the current dialog on the canvas.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class UpdateAction implements Task {
	public final void run() {
		GameCanvas.closeDialog();
	}
}
