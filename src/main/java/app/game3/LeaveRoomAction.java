/*
 * Sends a leave-room request for the selected effects value, then shows a completion message.
 */
package app.game3;

import game.cytaTro.MainCanvas;

final class LeaveRoomAction implements Action {

   public final void perform() {
      RequestSender.getInstance().leaveRoom(MainCanvas.effects.selected.getValue());
      MainCanvas.showInfo(Strings.submitDoneMessage());
   }
}
