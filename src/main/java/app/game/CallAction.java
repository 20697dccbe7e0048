/*
 * Asks the platform to dial the phone number held by the parent menu's input screen, using a
 * "tel:" request.
 */
package app.game;

import app.selnoVo.TerrainMidlet;

import javax.microedition.io.ConnectionNotFoundException;

final class CallAction implements Action {
   private ItemMenuAction parent;

   CallAction(ItemMenuAction parent) {
      this.parent = parent;
   }

   public final void run() {
      // An empty number skips the request, and a ConnectionNotFoundException ends the action
      // without any message.
      if(!this.parent.menu.phoneNumber.equals("")) {
         try {
            TerrainMidlet.instance.platformRequest("tel:" + this.parent.menu.phoneNumber);
         } catch (ConnectionNotFoundException e) {
            return;
         }
      }

   }
}
