package game2;

import game.vellaRo.GameCanvas;

final class LeaveRoomCommand implements Task {
   public final void execute() {
      // Leaves the room the player is in, then shows the message that says so.
      NetClient.getInstance().leaveRoom(GameCanvas.inputDialog.current.getId());
      GameCanvas.showMessage(Strings.getPurchasedText());
   }
}
