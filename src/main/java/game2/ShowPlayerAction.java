/*
 * Reads the room through the owning RoomMenuCommand and shows one message line: name, id in
 * parentheses and the ready tag when set.
 */
package game2;

import game.vellaRo.GameCanvas;

// Shows the selected player of the room.
final class ShowPlayerAction implements Task {
    private final RoomMenuCommand owner;

    ShowPlayerAction(RoomMenuCommand owner) {
        this.owner = owner;
    }

    public final void execute() {
        RoomScreen room = this.owner.screen;
        RoomPlayer r = (RoomPlayer) room.entries.elementAt(room.selected);
        GameCanvas.showMessage(r.name + " (" + r.playerId + ")" + (r.ready ? " - " + Strings.readyLabel() : ""));
    }
}
