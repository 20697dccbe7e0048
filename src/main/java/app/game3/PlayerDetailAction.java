/*
 * Reaches the room through the owner action's own owner, then shows an info dialog built from the
 * RoomPlayer at the room's selected index.
 */
package app.game3;

import game.cytaTro.MainCanvas;

// Shows the selected player of the room.
final class PlayerDetailAction implements Action {
    private final PlayerMenuAction owner;

    PlayerDetailAction(PlayerMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        RoomScreen room = this.owner.owner;
        RoomPlayer r = (RoomPlayer) room.items.elementAt(room.selectedIndex);
        MainCanvas.showInfo(r.name + " (" + r.id + ")" + (r.ready ? " - " + Strings.readyLabel() : ""));
    }
}
