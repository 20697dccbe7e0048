package game2;

import game.vellaRo.GameCanvas;

/**
 * computeTotals here only closes the active dialog.
 */
public final class InputCloseAction extends ItemStats {
    public void computeTotals() {
        GameCanvas.clearDialog();
    }
}
