/*
 * Callback that empties the owning equip screen's items vector in place.
 */
package app;

final class ClearListAction implements Updatable2 {

   private EquipScreen owner;

   ClearListAction(EquipScreen owner) {
      this.owner = owner;
   }

   public final void update() {
      owner.items.removeAllElements();
   }

}
