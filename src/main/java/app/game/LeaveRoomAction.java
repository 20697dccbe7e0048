package app.game;

import app.selnoVo.MainCanvas;

final class LeaveRoomAction implements Action {
   /**
    * Asks to leave the current room, then shows the exit message.
    */
   public final void run() {
      RequestSender.getInstance().leaveRoom(MainCanvas.mapData.current.getId());
      MainCanvas.showMessage(Strings.exitMessage());
   }
}
