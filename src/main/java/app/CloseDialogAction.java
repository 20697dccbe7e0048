package app;

/**
 * Hides the popup by clearing its shown flag.
 */
final class CloseDialogAction implements Updatable2 {

   private PopupPanel owner;

   CloseDialogAction(PopupPanel owner) {
      this.owner = owner;
   }

   public final void update() {
      owner.shown = false;
   }

}
