/*
 * Fills the list menu for the room screen with a ready entry and a room menu entry, plus two more
 * entries when the local player owns the room.
 */
package app.game2;

import java.util.Vector;

import app.cytaTro.GameCanvas;
import app.cytaTro.TerrainMidlet;

final class MainMenuAction
implements Task {
    final RoomScreen owner;

    MainMenuAction(RoomScreen screen) {
        this.owner = screen;
    }

    public final void run() {
        Vector<MenuItem> menuItems = new Vector<MenuItem>();
        menuItems.addElement(new MenuItem(Strings.setReadyLabel(), new ReadyAction()));
        menuItems.addElement(new MenuItem(Strings.roomMenuLabel(), new RoomMenuAction(this)));
        // only the room owner gets the extra entries
        if (this.owner.room.ownerId == TerrainMidlet.myInfo.id) {
            menuItems.addElement(new MenuItem(Strings.roomOwnerLabel(), new RoomOwnerAction()));
            menuItems.addElement(new MenuItem(Strings.roomOwnerExtraLabel(), new RoomOwnerExtraAction()));
        }
        GameCanvas.listMenu.setItems(menuItems, 0);
    }
}
