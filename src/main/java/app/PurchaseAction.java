/*
 * Sends a buy through the shop's service for the current item and the stored quantity.
 */
package app;

final class PurchaseAction implements Updatable2 {
   private Shop shop;

   PurchaseAction(Shop shop) {
      this.shop = shop;
   }

   public final void update() {
      this.shop.service.buy((byte)0, ConfigStore.currentItem().id, (byte)ConfigStore.quantity);
   }
}
