package app;

import app.vellaRo.MainCanvas;

// OK of the detail question: shows what the chosen row of the upgrade list gives.
final class UpgradeDetailAction implements Updatable2 {
    public final void update() {
        MainCanvas.showInfo(EntryTable.entries[ScreenRegistry.selectedIndex].detail);
    }
}
