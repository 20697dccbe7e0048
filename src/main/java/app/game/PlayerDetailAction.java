/*
 * Reaches the room through the owning PlayerMenuAction and shows the name, the id and, if ready,
 * the ready label of the record at the room's index.
 */
package app.game;

import app.selnoVo.MainCanvas;

// Shows the selected player of the room.
final class PlayerDetailAction implements Action {
    private final PlayerMenuAction owner;

    PlayerDetailAction(PlayerMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        RoomScreen room = this.owner.owner;
        RoomPlayer r = (RoomPlayer) room.records.elementAt(room.index);
        MainCanvas.showMessage(r.name + " (" + r.id + ")" + (r.ready ? " - " + Strings.readyLabel() : ""));
    }
}
