/*
 * Closes the dialog, then moves the equip screen's selection back to index 0.
 */
package app;

import app.vellaRo.MainCanvas;

final class ResetAction3 implements Updatable2 {
   private EquipScreen screen;

   ResetAction3(EquipScreen screen) {
      this.screen = screen;
   }

   public final void update() {
      MainCanvas.closeDialog();
      this.screen.selectedIndex = 0;
   }
}
