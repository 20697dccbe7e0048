/*
 * Clears the active overlay, sends the game home when its scene is dirty, then runs the wrapped
 * next action.
 */
package app.vellaRo;

import app.HomeScreen;
import app.Updatable2;

final class CleanupThenRun implements Updatable2 {

   private final Updatable2 next;


   CleanupThenRun(Updatable2 next) {
      this.next = next;
   }

   public final void update() {
      MainCanvas.activeOverlay = null;
      if(MainCanvas.gameScene.dirty) {
         HomeScreen.instance.goHome();
      }

      this.next.update();
   }
}
