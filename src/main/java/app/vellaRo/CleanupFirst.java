package app.vellaRo;

import app.HomeScreen;
import app.Updatable2;

/**
 * Goes back home only when the scene is dirty, then clears the active overlay.
 */
final class CleanupFirst implements Updatable2 {

   public final void update() {
      if(MainCanvas.gameScene.dirty) {
         HomeScreen.instance.goHome();
      }

      MainCanvas.activeOverlay = null;
   }
}
