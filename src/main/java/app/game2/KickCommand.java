package app.game2;

import app.cytaTro.GameCanvas;

final class KickCommand implements Task {
   private RoomScreen owner;

   KickCommand(RoomScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      // Deletes the selected entry by id, then marks the shared RoomScreen state dirty.
      RequestSender.instance().kickPlayer(((RoomPlayer)this.owner.entries.elementAt(this.owner.selectedIndex)).id);
      GameCanvas.showOkDialog(Strings.doneMessage());
      RoomScreen.dirty = true;
   }
}
