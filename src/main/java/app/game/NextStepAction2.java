package app.game;

import app.selnoVo.MainCanvas;

final class NextStepAction2 implements Action {
   public final void run() {
      // A pending request sends command 1 and is cleared; otherwise item index 5 picks the upgrade
      // dialog.
      if(Display2.pendingRequest) {
         RequestSender.getInstance().sendCommand((byte)1);
         Display2.pendingRequest = false;
      } else if(ItemTable.items[Display2.selectedIndex].index == 5) {
         MainCanvas.showConfirmDialog(Strings.upgradeConfirmText(), new ConfirmUpgradeAction());
      } else {
         MainCanvas.showConfirmDialog(Strings.confirmText(), new ShowUpgradeDetailAction());
      }

   }
}
