package app;

final class FlushAction implements Updatable2 {
   private Inventory inventory;

   FlushAction(Inventory inventory) {
      this.inventory = inventory;
   }

   /**
    * Calls the static Inventory.flush; the stored inventory plays no part.
    */
   public final void update() {
      Inventory inv = this.inventory;
      Inventory.flush();
   }
}
