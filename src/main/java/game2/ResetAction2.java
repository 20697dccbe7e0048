/*
 * Closes the active dialog, then resets the given EquipScreen's selectedIndex to 0.
 */
package game2;

import game.vellaRo.GameCanvas;

final class ResetAction2 implements Task {
    private EquipScreen target;

    ResetAction2(EquipScreen screen) {
        this.target = screen;
    }

    @Override
    public final void execute() {
        GameCanvas.clearDialog();
        target.selectedIndex = 0;
    }
}
