package app.game;

import app.selnoVo.MainCanvas;

// OK of the detail question: shows what the chosen row of the upgrade list gives.
final class ShowUpgradeDetailAction implements Action {
    public final void run() {
        MainCanvas.showMessage(UpgradeRow.items[UpgradeScreen.selectedIndex].detail);
    }
}
