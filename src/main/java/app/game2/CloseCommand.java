package app.game2;

import app.cytaTro.GameCanvas;

final class CloseCommand implements Task {
   private Store owner;

   CloseCommand(Store owner) {
      this.owner = owner;
   }

   /**
    * Hides the store before closing the dialog.
    */
   public final void run() {
      this.owner.hideStore();
      GameCanvas.closeDialog();
   }
}
