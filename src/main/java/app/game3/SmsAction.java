package app.game3;

import game.cytaTro.TerrainMidlet;

final class SmsAction implements Action {

   private final String title;
   private final String address;


   SmsAction(String title, String address) {
      this.title = title;
      this.address = address;
   }

   public final void perform() {
      // Adds the "sms:" scheme to the address. The two actions are passed as the outcome
      // callbacks.
      TerrainMidlet.sendSms(this.title, new StringBuffer("sms://").append(this.address).toString(), new ShowErrorAction(), new ShowMessageAction());
   }
}
