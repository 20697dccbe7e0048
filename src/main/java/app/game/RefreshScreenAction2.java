/*
 * Hides the dialog currently shown by the main canvas when run.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class RefreshScreenAction2 implements Action {
   RefreshScreenAction2() {
   }

   public final void run() {
      MainCanvas.hideDialog();
   }
}
