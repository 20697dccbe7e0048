package app.vellaRo;

import app.Telemetry;
import app.Updatable2;

/**
 * Clears the overlay before flushing, the reverse of CleanupFirst's order.
 */
final class CleanupReversed implements Updatable2 {

   public final void update() {
      MainCanvas.activeOverlay = null;
      if(MainCanvas.gameScene.dirty) {
         Telemetry.instance.flush();
      }
   }
}
