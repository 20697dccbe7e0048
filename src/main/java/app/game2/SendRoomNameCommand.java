/*
 * Sends a rename for the entry's room with the screen's pendingCount and the shared input dialog's
 * current text, then shows a done notice.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class SendRoomNameCommand implements Task {
   private RoomListScreen owner;
   private final RoomEntry entry;

   SendRoomNameCommand(RoomListScreen owner, RoomEntry entry) {
      this.owner = owner;
      this.entry = entry;
   }

   public final void run() {
      RequestSender.instance().renameRoom(this.owner.pendingCount, this.entry.id, GameCanvas.inputDialog.input.getText());
      GameCanvas.showCancelDialog(Strings.doneMessage());
   }
}
