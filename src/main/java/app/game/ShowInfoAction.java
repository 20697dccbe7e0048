/*
 * Shows the info message string through the main canvas when run.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class ShowInfoAction implements Action {
   ShowInfoAction() {
   }

   public final void run() {
      MainCanvas.showMessage(Strings.infoMessage());
   }

}
