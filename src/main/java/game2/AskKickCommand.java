package game2;

import game.vellaRo.GameCanvas;

// The host removes the selected player from the room, after asking.
final class AskKickCommand implements Task {
    public final void execute() {
        GameCanvas.showConfirmDialog(Strings.kickQuestion(), new KickAction(RoomScreen.instance));
    }
}
