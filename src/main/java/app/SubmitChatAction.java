package app;

import app.vellaRo.TerrainMidlet;

/**
 * Sends chat only from tab 0.
 */
final class SubmitChatAction implements Updatable2 {

   private IconLoader owner;

   SubmitChatAction(IconLoader owner) {
      this.owner = owner;
   }

   public final void update() {
      if (IconLoader.getChatTab(owner) == 0) {
         String text;
         // Blank or whitespace-only text is ignored. The field is cleared first, and the message
         // is also shown locally under the player's own id.
         if (!(text = IconLoader.chatInput.getText()).trim().equals("")) {
            IconLoader.chatInput.setText("");
            RequestSender.getInstance().sendChat(text);
            owner.addChat(TerrainMidlet.myInfo.mode, text);
            IconLoader.afterChatSent(owner);
         }
      }

   }

}
