package app.game2;

import app.cytaTro.GameCanvas;

final class SendMessageCommand implements Task {
   private MessagePlayerCommand owner;

   SendMessageCommand(MessagePlayerCommand owner) {
      this.owner = owner;
   }

   public final void run() {
      MessageTarget target = (MessageTarget)this.owner.owner.notices.elementAt(this.owner.owner.selectedIndex);
      String text;
      // An empty text is ignored: nothing is sent, the target stays unmarked and no dialog appears.
      if((text = GameCanvas.inputDialog.input.getText()).length() != 0) {
         RequestSender.instance().messagePlayer(target.id, text);
         target.sent = true;
         GameCanvas.showOkDialog(Strings.messageSentMessage());
         // While frameTimer is above zero, MessagePlayerCommand refuses another message.
         GameCanvas.frameTimer = 100;
      }

   }
}
