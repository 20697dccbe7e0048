package game2;

import game.vellaRo.GameCanvas;

final class ClearAction implements Task {
    @Override
    public final void execute() {
        // Clears GameCanvas.uiDraw before closing the current Session.
        GameCanvas.uiDraw = null;
        Session.instance.close();
    }
}
