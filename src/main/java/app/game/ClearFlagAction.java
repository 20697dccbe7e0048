/*
 * Deactivates the owning panel by clearing its active flag when run.
 */
package app.game;

final class ClearFlagAction implements Action {
   private Panel owner;

   ClearFlagAction(Panel owner) {
      this.owner = owner;
   }

   public final void run() {
      owner.active = false;
   }
}
