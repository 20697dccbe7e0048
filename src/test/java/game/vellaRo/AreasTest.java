/*
 * Logs in, picks the second of three areas and opens its room list. It checks the single row's
 * fields, renames the room, and has another peer join area 2. The refreshed list then counts that
 * peer.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import chen.Emulator;
import chen.Peer;
import game2.BattleScreen;
import game2.RoomListScreen;
import game2.AreaList;
import game2.RoomEntry;
import org.junit.Test;

public class AreasTest {
    /**
     * The first and only room of the opened area.
     */
    private static RoomEntry row() {
        return (RoomEntry) RoomListScreen.items.elementAt(0);
    }

    @Test
    public void anAreaShowsItsRoomsWhichAreRenamedAndRefreshed() throws Exception {
        TabE.start(0, "");
        TabE.login("ann", "pw");
        TabE.menu(4);
        TabE.waitForScene(AreaList.class);
        assertEquals(3, AreaList.instance.entries.size());
        TabE.key(TabE.DOWN);
        TabE.key(TabE.RIGHT);
        TabE.waitForScene(AreaList.class);
        TabE.key(TabE.FIRE);
        TabE.waitForScene(RoomListScreen.class);
        // Area 2 and its kind 2 are set together when the list opens.
        assertEquals(2, RoomListScreen.instance.areaId);
        assertEquals(2, BattleScreen.areaKind);
        assertEquals(1, RoomListScreen.items.size());
        assertEquals("", row().customName);
        assertEquals(0, row().iconIndex);
        // Current 0 of at most 4 players, with an amount of 100.
        assertEquals("0/4 100", row().current + "/" + row().max + " " + row().amount);
        assertFalse(row().equipped);
        TabE.key(TabE.RIGHT);
        TabE.key(TabE.FIRE);
        TabE.type("Vui");
        TabE.key(TabE.LEFT);
        TabE.waitForDialog("Đã đổi tên phòng thành Vui");
        assertEquals("Vui", row().customName);
        TabE.key(TabE.FIRE);
        // Another player comes in: the refreshed list counts him.
        Peer bob = new Peer("bob");
        // The byte 2 matches the opened area; waiting for reply 14 makes sure the server has the
        // peer before the list is refreshed.
        bob.send(15, (byte) 2);
        bob.await(14);
        TabE.key(TabE.FIRE);
        TabE.waitForScene(RoomListScreen.class);
        Emulator.waitFor(() -> row().current == 1);
    }
}
