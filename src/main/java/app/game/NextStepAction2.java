/*
 * Runs the next upgrade step. If a request is pending, it sends command 1 and clears the flag.
 * Otherwise it shows a confirmation, with its own prompt and action when the selected row's index
 * is 5.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class NextStepAction2 implements Action {
   public final void run() {
      if(UpgradeScreen.pendingRequest) {
         RequestSender.getInstance().sendCommand((byte)1);
         UpgradeScreen.pendingRequest = false;
      } else if(UpgradeRow.items[UpgradeScreen.selectedIndex].index == 5) {
         MainCanvas.showConfirmDialog(Strings.upgradeConfirmText(), new ConfirmUpgradeAction());
      } else {
         MainCanvas.showConfirmDialog(Strings.confirmText(), new ShowUpgradeDetailAction());
      }

   }
}
