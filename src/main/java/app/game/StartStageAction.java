/*
 * Starts or rejoins the selected battle entry and does nothing while battle.delay is non-zero.
 * When the entry at currentIndex is not active, the player's gold must cover requiredGold or a
 * shortage message ends the run; otherwise delay becomes 30 and startLevel is sent for
 * selectedLevel. In every case that gets this far, a cancellable request dialog opens and
 * setBattleMode is sent with the opening flag.
 */
package app.game;

import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;

final class StartStageAction implements Action {

    private BattleState battle;
    
    StartStageAction(BattleState sel) {
        this.battle = sel;
    }
    
    public final void run() {
        if (this.battle.delay != 0) {
            return;
        }

        boolean opening = !((GameState) this.battle.entries.elementAt(BattleState.currentIndex(this.battle))).active;
        if (opening) {
            if (TerrainMidlet.myInfo.gold < BattleState.requiredGold(this.battle)) {
                MainCanvas.showMessage(Strings.notEnoughMoney());
                return;
            }
            this.battle.delay = 30;
        }

        String timerMsg = Strings.battleRequestMessage();
        MainCanvas.showCancelDialog(timerMsg);
        if (opening) {
            RequestSender.getInstance().startLevel(this.battle.selectedLevel);
        }
        RequestSender.getInstance().setBattleMode(opening);
    }

}
