/*
 * Reads the room's selected row through RoomMenuAction's owner and shows that player's name, id
 * and ready mark. room.index must lie within entries, or elementAt throws.
 */
package app;

import app.vellaRo.MainCanvas;

// Shows the selected player of the room.
final class ShowPlayerAction implements Updatable2 {
    private final RoomMenuAction owner;

    ShowPlayerAction(RoomMenuAction owner) {
        this.owner = owner;
    }

    public final void update() {
        RoomScreen room = this.owner.owner;
        RoomPlayer r = (RoomPlayer) room.entries.elementAt(room.index);
        MainCanvas.showInfo(r.name + " (" + r.id + ")" + (r.ready ? " - " + StatLabels.readyLabel() : ""));
    }
}
