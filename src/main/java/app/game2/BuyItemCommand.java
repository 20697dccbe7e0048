package app.game2;

import app.cytaTro.GameCanvas;

final class BuyItemCommand implements Task {
   private RoomListScreen owner;
   private final ListEntry entry;

   BuyItemCommand(RoomListScreen owner, ListEntry entry) {
      this.owner = owner;
      this.entry = entry;
   }

   public final void run() {
      // Sends pendingCount, the entry id and the current input text, then shows done.
      RequestSender.instance().renameRoom(this.owner.pendingCount, this.entry.id, GameCanvas.inputDialog.input.getText());
      GameCanvas.showCancelDialog(Strings.doneMessage());
   }
}
