package app;

import app.vellaRo.MainCanvas;

// Updatable: closes the current dialog.
final class BackAction implements Updatable2 {

   BackAction() {
   }

   public final void update() {
      // Same effect as CloseScreenAction2: only the dialog closes.
      MainCanvas.closeDialog();
   }
}
