/*
 * Its only step is GameCanvas.closeDialog.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class ScreenCloseAction
implements Task {
    public final void run() {
        GameCanvas.closeDialog();
    }
}
