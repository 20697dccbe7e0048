/*
 * Action that only closes the current dialog when run.
 */
package app;

import app.vellaRo.MainCanvas;

final class CloseAction implements Updatable2 {
   public final void update() {
      MainCanvas.closeDialog();
   }
}
