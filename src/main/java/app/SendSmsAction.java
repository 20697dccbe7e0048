package app;

import app.vellaRo.TerrainMidlet;

// Updatable: sends an SMS to the given number.
final class SendSmsAction implements Updatable2 {

   private final String title;
   private final String number;

   SendSmsAction(String title, String number) {
      this.title = title;
      this.number = number;
   }

   public final void update() {
      TerrainMidlet.sendSms(this.title, "sms://" + this.number, new ShowMessageAction(), new ShowErrorAction());
   }
}
