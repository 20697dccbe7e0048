/*
 * Acts on the selected stage of a BattleScene, but only when its cooldown is 0.
 */
package app;

import app.vellaRo.MainCanvas;
import app.vellaRo.TerrainMidlet;

final class RetryAction implements Updatable2 {
    private BattleScene owner;

    RetryAction(BattleScene owner) {
        this.owner = owner;
    }

    public final void update() {
        if (owner.cooldown == 0) {
            boolean locked;
            // A disabled stage counts as locked. It needs turn of at least the threshold, sets a
            // cooldown of 30, and is paid for before setBattle(true). An enabled stage only calls
            // setBattle(false).
            if(locked = !((GameState2) owner.stages.elementAt(BattleScene.selectedIndex(owner))).enabled) {
                if(TerrainMidlet.myInfo.turn < BattleScene.threshold(owner)) {
                    MainCanvas.showInfo(StatLabels.notEnoughGold());
                    return;
                }
                owner.cooldown = 30;
            }

            MainCanvas.showCancelable(StatLabels.unlockPrompt());
            if(locked) {
                RequestSender.getInstance().payForStage(owner.stageLevel);
            }
            RequestSender.getInstance().setBattle(locked);
        }
    }
}
