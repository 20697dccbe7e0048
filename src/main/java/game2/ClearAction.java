package game2;

import game.vellaRo.GameCanvas;

final class ClearAction implements Task {
    @Override
    public final void execute() {
        // Clears GameCanvas.uiDraw before showing the home Session again.
        GameCanvas.uiDraw = null;
        Session.instance.onShow();
    }
}
