package app.game;

import app.selnoVo.MainCanvas;

/**
 * Task whose only effect is MainCanvas.hide.
 */
final class RepaintAction implements Task {
    @Override
    public final void run() {
        MainCanvas.hide();
    }
}
