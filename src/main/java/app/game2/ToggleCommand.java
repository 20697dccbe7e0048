/*
 * Sets the catalog's dragging flag unless skipNext is set; in that case it clears skipNext
 * instead, once.
 */
package app.game2;

final class ToggleCommand implements Task {
   private ItemCatalog owner;

   ToggleCommand(ItemCatalog owner) {
      this.owner = owner;
   }

   public final void run() {
      if(this.owner.skipNext) {
         this.owner.skipNext = false;
      } else {
         this.owner.dragging = true;
      }
   }
}
