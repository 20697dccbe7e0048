/*
 * Callback that opens ItemQuantityPrompt for the owning grid screen with argument 1.
 */
package app;

final class OpenMenuAction implements Updatable2 {

   final ItemGridScreen owner;

   OpenMenuAction(ItemGridScreen owner) {
      this.owner = owner;
   }

   public final void update() {
      ItemQuantityPrompt.show(owner, 1);
   }

}
