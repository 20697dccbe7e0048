package app.game3;

import game.cytaTro.MainCanvas;

final class ClearAlertAction implements Action {
    /**
     * Clears screenManager before showing HomeScreen.instance again.
     */
    public final void perform() {
        MainCanvas.screenManager = null;
        HomeScreen.instance.onShow();
    }
}
