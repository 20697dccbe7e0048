/*
 * Asks a yes/no confirmation before leaving; only the yes choice gets an action, a
 * LeaveRoomYesAction.
 */
package app.game3;

import game.cytaTro.MainCanvas;

final class LeaveRoomPromptAction implements Action {

   final RoomScreen owner;


   public final void perform() {
      MainCanvas.showYesNo(Strings.sureQuestion(), new LeaveRoomYesAction(this));
   }

   LeaveRoomPromptAction(RoomScreen owner) {
      this.owner = owner;
   }
}
