/*
 * Task that handles the current player of a BattleScreen and does nothing while cooldown is
 * non-zero. An unowned player needs enough gold, starts a cooldown of 30 and sends a purchase for
 * the screen's level. An owned player only shows the dialog, and setPurchasing gets false.
 */
package game2;

import game.vellaRo.GameCanvas;
import game.vellaRo.TerrainMidlet;

final class PurchaseAction implements Task {
    private BattleScreen owner;

    PurchaseAction(BattleScreen store) {
        this.owner = store;
    }

    public final void execute() {
        if (owner.cooldown != 0) {
            return;
        }

        boolean isNew;
        if (isNew = !((Player) owner.items.elementAt(BattleScreen.currentIndex(owner))).owned) {
            if (TerrainMidlet.myInfo.gold < BattleScreen.priceOf(owner)) {
                GameCanvas.showMessage(Strings.notEnoughGold());
                return;
            }
            owner.cooldown = 30;
        }

        GameCanvas.showCancelDialog(Strings.confirmPurchase());
        if (isNew) {
            NetClient.getInstance().sendPurchase(owner.level);
        }
        NetClient.getInstance().setPurchasing(isNew);
    }
}
