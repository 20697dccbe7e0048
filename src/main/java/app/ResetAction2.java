/*
 * Callback that sends inventory operation 1 with -1 and two nulls, resets the owner's items
 * locally, then closes the dialog.
 */
package app;

import app.vellaRo.MainCanvas;

final class ResetAction2 implements Updatable2 {

   private EquipScreen owner;

   ResetAction2(EquipScreen owner) {
      this.owner = owner;
   }

   public final void update() {
      RequestSender.getInstance().inventoryOperation((byte)1, (byte)-1, null, null);
      owner.resetItems();
      MainCanvas.closeDialog();
   }

}
