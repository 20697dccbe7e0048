/*
 * Finds the owning room through the menu action and shows an alert with the selected player's
 * name, id and, if set, the ready tag.
 */
package game;

import game.selnoVo.GameCanvas;

// Shows the selected player of the room.
final class StatusDetailAction implements Tickable {
    private final StatusMenuAction owner;

    StatusDetailAction(StatusMenuAction owner) {
        this.owner = owner;
    }

    public final void update() {
        RoomScreen room = this.owner.owner;
        // room.index must be a valid position in players, or elementAt throws.
        RoomPlayer r = (RoomPlayer) room.players.elementAt(room.index);
        GameCanvas.showAlert(r.name + " (" + r.id + ")" + (r.ready ? " - " + Strings.readyLabel() : ""));
    }
}
