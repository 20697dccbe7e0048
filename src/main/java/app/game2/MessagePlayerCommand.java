/*
 * Opens a message prompt for the player selected on a PlayerScreen. An out-of-range selectedIndex
 * does nothing. Otherwise, unless the send delay is running, the shared input dialog shows a
 * prompt ending in the player's id and a colon, with SendMessageCommand and ScreenCloseAction as
 * its two actions.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class MessagePlayerCommand implements Task {
   final PlayerScreen owner;

   MessagePlayerCommand(PlayerScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      if(this.owner.selectedIndex >= 0 && this.owner.selectedIndex < this.owner.entries.size()) {
         // Another message is refused while frameTimer is above zero, as after SendMessageCommand
         // sets it to 100.
         if(GameCanvas.frameTimer > 0) {
            GameCanvas.showOkDialog(Strings.waitBeforeSendingMessage());
         } else {
            PlayerInfo player = (PlayerInfo)this.owner.entries.elementAt(this.owner.selectedIndex);
            GameCanvas.inputDialog.showInput((new StringBuffer()).append(Strings.messageToPrompt()).append(player.id).append(":").toString(), new SendMessageCommand(this), new ScreenCloseAction(), 0);
            GameCanvas.currentDialog = GameCanvas.inputDialog;
         }
      }
   }
}
