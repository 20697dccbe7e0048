package app;

import app.vellaRo.MainCanvas;

final class ExitToMenuAction implements Updatable2 {
   public final void update() {
      // Clears the game scene, then enters the home screen.
      MainCanvas.gameScene = null;
      HomeScreen.instance.onResume();
   }
}
