/*
 * When run, sets the owning ShopScreen's actionRequested flag; nothing here clears it.
 */
package app.game;

final class SetFlagAction implements Action {
   private ShopScreen owner;

   SetFlagAction(ShopScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.actionRequested = true;
   }
}
