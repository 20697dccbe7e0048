/*
 * When run, hides the dialog currently shown by MainCanvas.
 */
package app.game;

import app.selnoVo.MainCanvas;

final class CloseScreenAction implements Action {
   public final void run() {
      MainCanvas.hideDialog();
   }
}
