package app.game3;

import game.cytaTro.MainCanvas;

// Removes the selected player from the room.
final class KickPlayerAction implements Action {
    private RoomScreen owner;

    KickPlayerAction(RoomScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Removes by player id. dirty is static, so every RoomScreen sees the change.
        RequestSender.getInstance().kickPlayer(((RoomPlayer) this.owner.items.elementAt(this.owner.selectedIndex)).id);
        MainCanvas.showInfo(Strings.closeText());
        RoomScreen.dirty = true;
    }
}
