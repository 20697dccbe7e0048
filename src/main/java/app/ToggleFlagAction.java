package app;

final class ToggleFlagAction implements Updatable2 {

   private EquipScreen owner;

   ToggleFlagAction(EquipScreen owner) {
      this.owner = owner;
   }

   /**
    * The skip flag swallows one trigger and clears itself. Otherwise it opens the room
    * settings over the home screen.
    */
   public final void update() {
      if (!owner.inDialog) {
         ImageHolder.instance.editing = false;
         ImageHolder.instance.open(HomeScreen.instance);
      } else {
         owner.inDialog = false;
      }

   }

}
