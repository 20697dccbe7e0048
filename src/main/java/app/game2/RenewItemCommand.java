/*
 * Enters a battle from a BattleScreen and does nothing while its cooldown is not 0. For an unowned
 * selected entry, a player level below the screen's required level shows a notice and stops;
 * otherwise the cooldown becomes 30.
 */
package app.game2;

import app.cytaTro.GameCanvas;
import app.cytaTro.TerrainMidlet;

final class RenewItemCommand implements Task {
   private BattleScreen owner;

   RenewItemCommand(BattleScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      if(this.owner.cooldown == 0) {
         boolean notOwned;
         // notOwned is kept for both the payment below and the flag sent by setBattle.
         if(notOwned = !((PlayerInfo)this.owner.items.elementAt(BattleScreen.selectedIndex(this.owner))).owned) {
            if(TerrainMidlet.myInfo.level < BattleScreen.requiredLevel(this.owner)) {
               GameCanvas.showOkDialog(Strings.notEnoughGoldMessage());
               return;
            }

            this.owner.cooldown = 30;
         }

         GameCanvas.showCancelDialog(Strings.enteringBattleMessage());
         // Only a stage not being played is paid for. The battle state is sent either way.
         if(notOwned) {
            RequestSender.instance().payForStage(this.owner.renewTarget);
         }

         RequestSender.instance().setBattle(notOwned);
      }
   }
}
