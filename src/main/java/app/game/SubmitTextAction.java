/*
 * In chat mode 0, sends the input text unless it is blank after trimming, clears the field, adds
 * the line under the local player's id and closes the chat; blank text leaves the chat open.
 */
package app.game;

import app.selnoVo.TerrainMidlet;

final class SubmitTextAction implements Action {
   private BattleState owner;

   SubmitTextAction(BattleState owner) {
      this.owner = owner;
   }

   public final void run() {
      if(BattleState.chatMode(owner) == 0) {
         String text;
         if(!(text = BattleState.chatInput.getText()).trim().equals("")) {
            BattleState.chatInput.setText("");
            RequestSender.getInstance().sendText(text);
            owner.addChatLine(TerrainMidlet.myInfo.playerId, text);
            BattleState.closeChat(owner);
         }
      }

   }
}
