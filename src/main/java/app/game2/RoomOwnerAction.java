package app.game2;

import app.cytaTro.GameCanvas;

// The host removes the selected player from the room, after asking.
final class RoomOwnerAction implements Task {
    public final void run() {
        GameCanvas.showConfirmDialog(Strings.kickQuestion(), new KickCommand(RoomScreen.instance));
    }
}
