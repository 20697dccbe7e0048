package app.game2;

import app.cytaTro.GameCanvas;

final class SaveNameCommand implements Action {
   private RenameDialog owner;

   SaveNameCommand(RenameDialog owner) {
      this.owner = owner;
   }

   public final void run() {
      GiftSlot slot = (GiftSlot)this.owner.parent.screen.entries.elementAt(this.owner.parent.screen.selectedIndex);
      String name;
      // An empty name is ignored: nothing is sent, the slot stays unrenamed and no dialog appears.
      if((name = GameCanvas.effectManager.input.getText()).length() != 0) {
         GameServer.instance().renameItem(slot.id, name);
         slot.renamed = true;
         GameCanvas.showOkDialog(Strings.nameSavedMessage());
         // While frameTimer is above zero, DeleteItemPromptCommand refuses deletion.
         GameCanvas.frameTimer = 100;
      }

   }
}
