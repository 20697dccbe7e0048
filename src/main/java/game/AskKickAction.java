package game;

import game.selnoVo.GameCanvas;

// The host removes the selected player from the room, after asking.
final class AskKickAction implements Tickable {
    public final void update() {
        GameCanvas.showConfirm(Strings.kickQuestion(), new KickAction(RoomScreen.instance));
    }
}
