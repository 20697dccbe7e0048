/*
 * Sends a battle request from the battle scene. When the current entry is not active, it first
 * checks the player's gold and starts the selected level; in both cases it then sends the mode
 * flag.
 */
package game;

import game.selnoVo.GameCanvas;
import game.selnoVo.TerrainMidlet;

final class StartStageAction implements Tickable {

    private BattleScreen battle;
    
    StartStageAction(BattleScreen battle) {
        this.battle = battle;
    }
    
    public final void update() {
        // A nonzero delay makes the press do nothing; opening sets the delay to 30 before it
        // sends.
        if (this.battle.delay != 0) {
            return;
        }

        boolean opening = !((PlayerInfo) this.battle.entries.elementAt(BattleScreen.currentIndex(this.battle))).active;
        if (opening) {
            if (TerrainMidlet.myInfo.gold < BattleScreen.requiredGold(this.battle)) {
                GameCanvas.showAlert(Strings.notEnoughMoney());
                return;
            }
            this.battle.delay = 30;
        }

        String timerMsg = Strings.battleRequestMessage();
        GameCanvas.showCancelable(timerMsg);
        if (opening) {
            RequestSender.getInstance().startLevel(this.battle.selectedLevel);
        }
        RequestSender.getInstance().setBattleMode(opening);
    }

}
