package app;

// Updatable: sets a state flag for further updates.
final class SetFlagAction implements Updatable2 {

   // Reference to parent screen
   private InventoryScreen owner;

   SetFlagAction(InventoryScreen owner) {
      this.owner = owner;
   }

   public final void update() {
      // Only sets changed on the owning screen and never clears it.
      this.owner.changed = true;
   }
}
