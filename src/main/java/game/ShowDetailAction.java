package game;

import game.selnoVo.GameCanvas;

// OK of the detail question: shows what the chosen row of the upgrade list gives.
final class ShowDetailAction implements Tickable {
    public final void update() {
        GameCanvas.showAlert(UpgradeEntry.entries[UpgradeScreen.selectedIndex].detail);
    }
}
