/*
 * Shows the player highlighted in the room list: reaches the room screen through owner.owner,
 * reads the entry at its selectedIndex and shows name, id in parentheses and, if ready, the ready
 * label.
 */
package app.game2;

import app.cytaTro.GameCanvas;

// Shows the selected player of the room.
final class RoomMenuAction implements Task {
    private final MainMenuAction owner;

    RoomMenuAction(MainMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        RoomScreen room = this.owner.owner;
        RoomPlayer r = (RoomPlayer) room.entries.elementAt(room.selectedIndex);
        GameCanvas.showOkDialog(r.name + " (" + r.id + ")" + (r.ready ? " - " + Strings.readyLabel() : ""));
    }
}
