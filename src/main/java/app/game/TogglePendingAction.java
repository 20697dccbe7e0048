/*
 * Leaves the inventory screen's quantity mode if it is on; otherwise clears the settings screen's
 * pending flag and opens it with GameServices.homeScreen.
 */
package app.game;

final class TogglePendingAction implements Action {
   private InventoryScreen owner;

   TogglePendingAction(InventoryScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      if(owner.quantityMode) {
         owner.quantityMode = false;
      } else {
         SettingsScreen.instance.pending = false;
         SettingsScreen.instance.open(GameServices.homeScreen);
      }
   }
}
