package app.game2;

import app.cytaTro.GameCanvas;

// OK of the detail question: shows what the chosen row of the upgrade list gives.
final class ShowUpgradeDetailsAction implements Task {
    public final void run() {
        GameCanvas.showOkDialog(UpgradeRow.entries[Assets.selectedIndex].detail);
    }
}
