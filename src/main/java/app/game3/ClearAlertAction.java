package app.game3;

import game.cytaTro.MainCanvas;

final class ClearAlertAction implements Action {
    /**
     * Clears screenManager before showing Dialog.instance again.
     */
    public final void perform() {
        MainCanvas.screenManager = null;
        Dialog.instance.onShow();
    }
}
