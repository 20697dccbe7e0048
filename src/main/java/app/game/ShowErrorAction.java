/*
 * Shows the error message string through the main canvas when run.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class ShowErrorAction implements Action {
   ShowErrorAction() {
   }

   public final void run() {
      MainCanvas.showMessage(Strings.errorMessage());
   }
}
