package app.game;

import app.selnoVo.MainCanvas;

final class ExitToMenuAction implements Action {
   /**
    * Requests an exit for the current map id, then shows the exit message.
    */
   public final void run() {
      RequestSender.getInstance().leaveRoom(MainCanvas.mapData.current.getId());
      MainCanvas.showMessage(Strings.exitMessage());
   }
}
