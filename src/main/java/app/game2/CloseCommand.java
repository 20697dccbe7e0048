/*
 * Task bound to the HomeScreen passed at construction, which ends that screen's session and then
 * dismisses the GameCanvas dialog.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class CloseCommand implements Task {
   private HomeScreen owner;

   CloseCommand(HomeScreen owner) {
      this.owner = owner;
   }

   /**
    * Logs out before closing the dialog.
    */
   public final void run() {
      this.owner.logOut();
      GameCanvas.closeDialog();
   }
}
