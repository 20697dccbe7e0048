package app.game;

import app.selnoVo.MainCanvas;

final class LeaveRoomPromptAction implements Action {
   final RoomScreen screen;

   LeaveRoomPromptAction(RoomScreen screen) {
      this.screen = screen;
   }

   /**
    * Asks the confirm question; LeaveRoomConfirmAction runs only on confirmation.
    */
   public final void run() {
      MainCanvas.showConfirmDialog(Strings.confirmQuestion(), new LeaveRoomConfirmAction(this));
   }
}
