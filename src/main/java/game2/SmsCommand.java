/*
 * Starts an SMS with a title to a fixed number by building an sms: URL for TerrainMidlet.sendSms,
 * passing a ShowNoticeCommand and a ShowErrorCommand.
 */
package game2;

import game.vellaRo.TerrainMidlet;

final class SmsCommand implements Task {

   private final String title;
   private final String number;

   SmsCommand(String title, String number) {
      this.title = title;
      this.number = number;
   }

   public final void execute() {
      TerrainMidlet.sendSms(this.title, (new StringBuffer()).append("sms://").append(this.number).toString(), new ShowNoticeCommand(), new ShowErrorCommand());
   }
}
