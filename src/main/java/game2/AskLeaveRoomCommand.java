package game2;

import game.vellaRo.GameCanvas;

final class AskLeaveRoomCommand implements Task {
   final RoomScreen owner;

   AskLeaveRoomCommand(RoomScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Opens a confirmation whose accept action leaves the room (LeaveRoomCommand).
      GameCanvas.showConfirmDialog(Strings.getConfirmPrompt(), new LeaveRoomCommand());
   }
}
