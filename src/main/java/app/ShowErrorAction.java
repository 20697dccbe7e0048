/*
 * Callback that shows the StatLabels error message through MainCanvas.showInfo.
 */
package app;

import app.vellaRo.MainCanvas;

final class ShowErrorAction implements Updatable2 {

   ShowErrorAction() {
   }

   public final void update() {
      MainCanvas.showInfo(StatLabels.errorMessage());
   }

}
