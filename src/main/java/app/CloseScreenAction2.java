package app;

import app.vellaRo.MainCanvas;

// Updatable: closes the current dialog and restores the previous screen.
final class CloseScreenAction2 implements Updatable2 {

   CloseScreenAction2() {
   }

   public final void update() {
      // Delegates entirely to MainCanvas.closeDialog and holds no state.
      MainCanvas.closeDialog();
   }
}
