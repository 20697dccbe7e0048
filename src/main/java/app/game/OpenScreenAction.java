/*
 * Asks the Navigator to show the owning upgrade screen with argument 1.
 */
package app.game;

final class OpenScreenAction implements Action {
   private UpgradeScreen owner;

   OpenScreenAction(UpgradeScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      Navigator.show(owner, 1);
   }
}
