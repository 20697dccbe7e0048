package app.game;

import app.selnoVo.TerrainMidlet;

final class SmsAction implements Action {
   private final String title;
   private final String phoneNumber;

   SmsAction(String title, String phoneNumber) {
      this.title = title;
      this.phoneNumber = phoneNumber;
   }

   public final void run() {
      TerrainMidlet.sendMessage(this.title, "sms://" + this.phoneNumber, new SmsSuccessAction(), new SmsFailureAction());
   }
}
