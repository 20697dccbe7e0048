package app.vellaRo;

import app.HomeScreen;
import app.Updatable2;

/**
 * Goes back home if the scene is dirty, then clears the active overlay, in the same order as
 * CleanupFirst.
 */
final class CleanupSecond implements Updatable2 {

   public final void update() {
      if(MainCanvas.gameScene.dirty) {
         HomeScreen.instance.goHome();
      }

      MainCanvas.activeOverlay = null;
   }
}
