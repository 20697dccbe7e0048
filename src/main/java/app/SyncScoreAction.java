/*
 * Callback that makes the options screen MainCanvas's active overlay.
 */
package app;

import app.vellaRo.MainCanvas;

final class SyncScoreAction implements Updatable2 {

   SyncScoreAction() {
   }

   public final void update() {
      MainCanvas.activeOverlay = MainCanvas.optionsScreen;
   }

}
