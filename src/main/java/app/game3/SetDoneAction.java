/*
 * Sets the owning ShopScreen's done flag to true when performed.
 */
package app.game3;

final class SetDoneAction implements Action {

   private ShopScreen owner;


   SetDoneAction(ShopScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.done = true;
   }
}
