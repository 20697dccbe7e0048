package app.game;

import app.selnoVo.MainCanvas;

final class RefreshScreenAction implements Task {
   /**
    * Only hides the current dialog.
    */
   public final void run() {
      MainCanvas.hideDialog();
   }
}
