/*
 * Action that asks the platform to place a phone call to the register form's number, which it
 * reaches through the owning ShowMenuAction.
 */
package app.game3;

import game.cytaTro.TerrainMidlet;

import javax.microedition.io.ConnectionNotFoundException;

final class CallAction implements Action {

   private ShowMenuAction owner;


   CallAction(ShowMenuAction owner) {
      this.owner = owner;
   }

   public final void perform() {
      // An empty number skips the request entirely, so no bare tel: URL is sent.
      if(!this.owner.owner.phoneNumber.equals("")) {
         try {
            TerrainMidlet.instance.platformRequest(new StringBuffer("tel:").append(this.owner.owner.phoneNumber).toString());
         } catch (ConnectionNotFoundException e) {
            ;
         }

      }
   }
}
