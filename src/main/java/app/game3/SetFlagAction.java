/*
 * Sets the bonus flag on the FlagDialog parent's target when performed.
 */
package app.game3;

final class SetFlagAction implements Action {

   private FlagDialog owner;


   SetFlagAction(FlagDialog owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.parent.target.bonus = true;
   }
}
