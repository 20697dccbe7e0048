/*
 * Callback whose only effect is MainCanvas.closeDialog.
 */
package app;

import app.vellaRo.MainCanvas;

final class UpdateScreenAction implements Updatable2 {

   UpdateScreenAction() {
   }

   public final void update() {
      MainCanvas.closeDialog();
   }

}
