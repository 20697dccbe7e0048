package app.game3;

import game.cytaTro.MainCanvas;

// OK of the detail question: shows what the chosen row of the upgrade list gives.
final class UpgradeDetailAction implements Action {
    public final void perform() {
        MainCanvas.showInfo(Upgrade.list[Game.stageIndex].detail);
    }
}
