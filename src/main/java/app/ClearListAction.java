package app;

/**
 * Empties the screen's item vector in place, so every holder of it sees it empty.
 */
final class ClearListAction implements Updatable2 {

   private ListOwner owner;

   ClearListAction(ListOwner owner) {
      this.owner = owner;
   }

   public final void update() {
      owner.screen.items.removeAllElements();
   }

}
