package app.game;

import app.selnoVo.MainCanvas;

// The host removes the selected player from the room, after asking.
final class KickAction implements Action {
    public final void run() {
        MainCanvas.showConfirmDialog(Strings.kickQuestion(), new RemoveAction(RoomScreen.instance));
    }
}
