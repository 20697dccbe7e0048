package app;

import app.vellaRo.MainCanvas;

final class ExitToMenuAction implements Updatable2 {
   public final void update() {
      // Clears the game scene, then sends the telemetry report.
      MainCanvas.gameScene = null;
      Telemetry.instance.onResume();
   }
}
