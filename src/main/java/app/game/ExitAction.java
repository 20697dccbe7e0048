/*
 * Sends a request with bytes 1 and -1, clears the inventory screen's marks, then hides the current
 * dialog.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class ExitAction implements Action {
   private InventoryScreen owner;

   ExitAction(InventoryScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      RequestSender.getInstance().send((byte)1, (byte)-1, null, null);
      owner.resetMarks();
      MainCanvas.hideDialog();
   }
}
