package app;

import app.vellaRo.MainCanvas;

// Updatable: closes the current dialog.
final class ReturnAction implements Updatable2 {

   ReturnAction() {
   }

   public final void update() {
      // Same effect as BackAction: only the dialog closes.
      MainCanvas.closeDialog();
   }
}
