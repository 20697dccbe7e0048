package app.game;

import app.selnoVo.MainCanvas;

/**
 * Gear whose recomputeTotals only calls MainCanvas.hide.
 */
public final class RedrawAction implements Gear {
    public void recomputeTotals() {
        MainCanvas.hide();
    }
}
