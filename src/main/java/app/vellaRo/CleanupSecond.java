package app.vellaRo;

import app.Telemetry;
import app.Updatable2;

/**
 * Flushes telemetry if the scene is dirty, then clears the active overlay, in the same order as
 * CleanupFirst.
 */
final class CleanupSecond implements Updatable2 {

   public final void update() {
      if(MainCanvas.gameScene.dirty) {
         Telemetry.instance.flush();
      }

      MainCanvas.activeOverlay = null;
   }
}
