/*
 * Callback that hides its owning menu by clearing its shown flag.
 */
package app;

final class CloseDialogAction implements Updatable2 {

   private Menu owner;

   CloseDialogAction(Menu owner) {
      this.owner = owner;
   }

   public final void update() {
      owner.shown = false;
   }

}
