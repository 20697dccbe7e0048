package app.game;

import app.selnoVo.MainCanvas;

// Cancel of the re-typed password.
final class ReturnAction implements Action {
    public final void run() {
        MainCanvas.hideDialog();
    }
}
