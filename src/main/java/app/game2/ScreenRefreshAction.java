/*
 * Does nothing but call GameCanvas.closeDialog.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class ScreenRefreshAction
implements Task {
    ScreenRefreshAction() {
    }

    public final void run() {
        GameCanvas.closeDialog();
    }
}
