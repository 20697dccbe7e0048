package app;

import app.vellaRo.MainCanvas;

// The host removes the selected player from the room, after asking.
final class KickAction implements Updatable2 {
    public final void update() {
        MainCanvas.showYesNo(StatLabels.kickQuestion(), new ConfirmKickAction(RoomScreen.instance));
    }
}
