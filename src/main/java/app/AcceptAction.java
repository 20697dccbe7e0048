package app;

import app.vellaRo.MainCanvas;

// Updatable: marks as dirty and closes the dialog (confirm).
final class AcceptAction implements Updatable2 {

   // Reference to confirm dialog owner
   private ConfirmDialog owner;

   AcceptAction(ConfirmDialog owner) {
      this.owner = owner;
   }

   /**
    * Marks the screen dirty first, then closes. activeMenu must be non-null.
    */
   public final void update() {
      this.owner.screen.dirty = true;
      MainCanvas.closeDialog();
      this.owner.screen.menuLeft.action.update();
   }
}
