/*
 * Callback that acts only on chat tab 0 and only when the trimmed text is not empty: it clears the
 * input, sends the text kept in a local, adds it to the scene's chat under the player's mode, then
 * runs afterChatSent.
 */
package app;

import app.vellaRo.TerrainMidlet;

final class SubmitChatAction implements Updatable2 {

   private BattleScene owner;

   SubmitChatAction(BattleScene owner) {
      this.owner = owner;
   }

   public final void update() {
      if (BattleScene.getChatTab(owner) == 0) {
         String text;
         if (!(text = BattleScene.chatInput.getText()).trim().equals("")) {
            BattleScene.chatInput.setText("");
            RequestSender.getInstance().sendChat(text);
            owner.addChat(TerrainMidlet.myInfo.mode, text);
            BattleScene.afterChatSent(owner);
         }
      }

   }

}
