package app.vellaRo;

import app.Telemetry;
import app.Updatable2;

/**
 * Flushes telemetry only when the scene is dirty, then clears the active overlay.
 */
final class CleanupFirst implements Updatable2 {

   public final void update() {
      if(MainCanvas.gameScene.dirty) {
         Telemetry.instance.flush();
      }

      MainCanvas.activeOverlay = null;
   }
}
