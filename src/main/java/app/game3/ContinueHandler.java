package app.game3;

import game.cytaTro.MainCanvas;

// OK of the detail question: shows what the chosen row of the upgrade list gives.
final class ContinueHandler implements Action {
    public final void perform() {
        MainCanvas.showInfo(Stages.list[Game.stageIndex].detail);
    }
}
