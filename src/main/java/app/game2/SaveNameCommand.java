package app.game2;

import app.cytaTro.GameCanvas;

final class SaveNameCommand implements Task {
   private DeleteItemPromptCommand owner;

   SaveNameCommand(DeleteItemPromptCommand owner) {
      this.owner = owner;
   }

   public final void run() {
      MessageTarget slot = (MessageTarget)this.owner.owner.notices.elementAt(this.owner.owner.selectedIndex);
      String name;
      // An empty name is ignored: nothing is sent, the slot stays unrenamed and no dialog appears.
      if((name = GameCanvas.inputDialog.input.getText()).length() != 0) {
         RequestSender.instance().messagePlayer(slot.id, name);
         slot.renamed = true;
         GameCanvas.showOkDialog(Strings.messageSentMessage());
         // While frameTimer is above zero, DeleteItemPromptCommand refuses deletion.
         GameCanvas.frameTimer = 100;
      }

   }
}
