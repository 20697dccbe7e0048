package app.game3;

import game.cytaTro.MainCanvas;
import game.cytaTro.TerrainMidlet;

// Rents the chosen stage if it is not rented yet, and asks to start it.
final class StartStageAction implements Action {
    private BattleScreen host;

    StartStageAction(BattleScreen host) {
        this.host = host;
    }

    /**
     * Does nothing while waitTicks is counting down. Only an unrented entry needs enough gold, and
     * starting a rent arms a 30-tick wait.
     */
    public final void perform() {
        if (this.host.waitTicks != 0) return;

        boolean needsRent;
        if (needsRent = !((PlayerInfo) this.host.entries.elementAt(BattleScreen.selectedIndex(this.host))).rented) {
            if (TerrainMidlet.myInfo.gold < BattleScreen.rentCost(this.host)) {
                MainCanvas.showInfo(Strings.noGoldText());
                return;
            }
            this.host.waitTicks = 30;
        }

        MainCanvas.showCancelable(Strings.rentConfirmText());
        if (needsRent) {
            RequestSender.getInstance().payForStage(this.host.rentItem);
        }
        // The confirm dialog opens for rented entries too. setBattle records whether this call
        // started a rent.
        RequestSender.getInstance().setBattle(needsRent);
    }
}
