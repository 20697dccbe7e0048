/*
 * Opens the area list from the home menu, moves to its second area and enters that area's room
 * list. The area id also sets the battle level. The test then renames the single room by typing,
 * and checks that the room list, fetched again, counts a second player who joins through a Peer.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import app.game3.RoomEntry;
import app.game3.RoomListScreen;
import app.game3.AreaListScreen;
import app.game3.BattleScreen;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class AreasTest {
    /**
     * The first room in the shared static list, which is read again after each refresh.
     */
    private static RoomEntry row() {
        return (RoomEntry) RoomListScreen.rooms.elementAt(0);
    }

    @Test
    public void anAreaShowsItsRoomsWhichAreRenamedAndRefreshed() throws Exception {
        TabF.start();
        TabF.login("ann", "pw");
        TabF.menu(4);
        TabF.waitForScene(AreaListScreen.class);
        assertEquals(3, AreaListScreen.instance.entries.size());
        TabF.key(TabF.DOWN);
        TabF.key(TabF.RIGHT);
        TabF.waitForScene(AreaListScreen.class);
        TabF.key(TabF.FIRE);
        TabF.waitForScene(RoomListScreen.class);
        // The second area has id 2, and the same number becomes BattleScreen.selectedLevel.
        assertEquals(2, RoomListScreen.instance.areaId);
        assertEquals(2, BattleScreen.selectedLevel);
        assertEquals(1, RoomListScreen.rooms.size());
        assertEquals("", row().name);
        assertEquals(0, row().iconIndex);
        // The fields are joined into one string so that count, limit and price are checked in a
        // single assertion.
        assertEquals("0/4 100", row().count + "/" + row().max + " " + row().price);
        assertFalse(row().bonus);
        TabF.key(TabF.RIGHT);
        TabF.key(TabF.FIRE);
        TabF.type("Vui");
        TabF.key(TabF.LEFT);
        TabF.waitForDialog("Đã đổi tên phòng thành Vui");
        assertEquals("Vui", row().name);
        TabF.key(TabF.FIRE);
        // Another player comes in: the refreshed list counts him.
        Peer bob = new Peer("bob");
        // The request carries byte 2, the same value as the area id asserted above. await blocks
        // until the matching reply arrives, so the join is done before the list is fetched again.
        bob.send(15, (byte) 2);
        bob.await(14);
        // Opening the room list again fetches fresh rows, and the wait allows for the reply's
        // delay.
        TabF.key(TabF.FIRE);
        TabF.waitForScene(RoomListScreen.class);
        Emulator.waitFor(() -> row().count == 1);
    }
}
