package app;

import app.vellaRo.TerrainMidlet;

import javax.microedition.io.ConnectionNotFoundException;

// Updatable: opens the dialer with the stored phone number.
final class DialAction implements Updatable2 {

   // Reference to item menu
   private ItemMenuAction owner;

   DialAction(ItemMenuAction owner) {
      this.owner = owner;
   }

   public final void update() {
      // An empty number is skipped. If the platform cannot handle the tel: request, it is dropped
      // without notice.
      if(!this.owner.owner.phone.equals("")) {
         try {
            TerrainMidlet.midlet.platformRequest("tel:" + this.owner.owner.phone);
         } catch (ConnectionNotFoundException e) {
            ;
         }

      }
   }
}
