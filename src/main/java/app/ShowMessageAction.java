/*
 * Callback that shows the StatLabels info message through MainCanvas.showInfo.
 */
package app;

import app.vellaRo.MainCanvas;

final class ShowMessageAction implements Updatable2 {

   ShowMessageAction() {
   }

   public final void update() {
      MainCanvas.showInfo(StatLabels.infoMessage());
   }

}
