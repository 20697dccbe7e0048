package app.game3;

import game.cytaTro.MainCanvas;

// The host removes the selected player from the room, after asking.
final class OwnerOptionAction implements Action {
    public final void perform() {
        MainCanvas.showYesNo(Strings.kickQuestion(), new KickPlayerAction(RoomScreen.instance));
    }
}
