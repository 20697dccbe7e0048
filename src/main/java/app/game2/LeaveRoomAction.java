package app.game2;

import app.cytaTro.GameCanvas;

final class LeaveRoomAction
implements Task {
    LeaveRoomAction() {
    }

    public final void run() {
        // Leaves the room the player is in, then shows a message.
        RequestSender.instance().leaveRoom(GameCanvas.inputDialog.selected.getId());
        GameCanvas.showOkDialog(Strings.leftRoomMessage());
    }
}
