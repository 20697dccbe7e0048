/*
 * Task whose single step is GameCanvas.closeDialog.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class ScreenRedrawAction
implements Task {
    public final void run() {
        GameCanvas.closeDialog();
    }
}
