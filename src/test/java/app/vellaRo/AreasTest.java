/*
 * Opens the area list and picks the second area. It checks that area's single room: its fields,
 * renaming it through a dialog, and the refreshed player count once a peer joins. The row helper
 * returns the first room entry, re-read each time, so assertions see the list as it was last
 * replaced.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import app.Entry;
import app.BattleScene;
import app.AreaListScreen;
import app.ShopItem;
import app.RoomListScreen;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class AreasTest {
    private static ShopItem row() {
        return (ShopItem) RoomListScreen.entries.elementAt(0);
    }

    @Test
    public void anAreaShowsItsRoomsWhichAreRenamedAndRefreshed() throws Exception {
        TabB.start(0, "");
        TabB.login("ann", "pw");
        TabB.menu(4);
        TabB.waitForScene(AreaListScreen.class);
        // Three areas are listed.
        assertEquals(3, AreaListScreen.instance.entries.size());
        TabB.key(TabB.DOWN);
        // RIGHT at this point stays on the area list, as the wait shows.
        TabB.key(TabB.RIGHT);
        TabB.waitForScene(AreaListScreen.class);
        // FIRE opens the selected second area: areaId becomes 2 and the battle title takes that
        // entry's name.
        TabB.key(TabB.FIRE);
        TabB.waitForScene(RoomListScreen.class);
        assertEquals(2, RoomListScreen.instance.areaId);
        assertEquals(((Entry) AreaListScreen.instance.entries.elementAt(1)).name, BattleScene.title);
        assertEquals(1, RoomListScreen.entries.size());
        assertEquals("", row().customName);
        assertEquals(0, row().iconRow);
        // The count, max and price of the room read 0, 4 and 100.
        assertEquals("0/4 100", row().count + "/" + row().max + " " + row().price);
        assertFalse(row().marked);
        // RIGHT then FIRE open the rename input; LEFT sends the new name.
        TabB.key(TabB.RIGHT);
        TabB.key(TabB.FIRE);
        TabB.type("Vui");
        TabB.key(TabB.LEFT);
        TabB.waitForDialog("Đã đổi tên phòng thành Vui");
        assertEquals("Vui", row().customName);
        TabB.key(TabB.FIRE);
        // Another player comes in: the refreshed list counts him.
        Peer bob = new Peer("bob");
        bob.send(15, (byte) 2);
        bob.await(14);
        // FIRE dismisses the rename dialog, and the room list is fetched again.
        TabB.key(TabB.FIRE);
        TabB.waitForScene(RoomListScreen.class);
        // The new count is waited for, since it arrives from the server.
        Emulator.waitFor(() -> row().count == 1);
    }
}
