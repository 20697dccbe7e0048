package app.vellaRo;

import app.HomeScreen;
import app.Updatable2;

/**
 * Clears the overlay before going home, the reverse of CleanupFirst's order.
 */
final class CleanupReversed implements Updatable2 {

   public final void update() {
      MainCanvas.activeOverlay = null;
      if(MainCanvas.gameScene.dirty) {
         HomeScreen.instance.goHome();
      }
   }
}
