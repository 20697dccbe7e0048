/*
 * Opens the area list from the home menu and picks an area, which shows its room list. It then
 * renames a room through a typed label and checks that the refreshed list counts a second player
 * who has joined.
 */
package app;

import static org.junit.Assert.*;

import app.game.BattleState;
import app.game.RoomListScreen;
import app.game.RoomEntry;
import app.game.AreaListScreen;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class AreasTest {
    /**
     * This is the first row of the static room list, so it is only valid once the list has loaded.
     */
    private static RoomEntry row() {
        return (RoomEntry) RoomListScreen.items.elementAt(0);
    }

    @Test
    public void anAreaShowsItsRoomsWhichAreRenamedAndRefreshed() throws Exception {
        TabA.start(0, "");
        TabA.login("ann", "pw");
        TabA.menu(4);
        TabA.waitForScene(AreaListScreen.class);
        assertEquals(3, AreaListScreen.instance.entries.size());
        TabA.key(TabA.DOWN);
        TabA.key(TabA.RIGHT);
        TabA.waitForScene(AreaListScreen.class);
        TabA.key(TabA.FIRE);
        TabA.waitForScene(RoomListScreen.class);
        assertEquals(2, RoomListScreen.instance.rank);
        assertEquals(2, BattleState.stageIndex);
        assertEquals(1, RoomListScreen.items.size());
        assertEquals("", row().customLabel);
        assertEquals(0, row().iconIndex);
        // Before anyone joins, the row reads 0 of 4 places with an amount of 100.
        assertEquals("0/4 100", row().count + "/" + row().max + " " + row().amount);
        assertFalse(row().hasBadge);

        TabA.key(TabA.RIGHT);
        TabA.key(TabA.FIRE);
        TabA.type("Vui");
        TabA.key(TabA.LEFT);
        TabA.waitForDialog("Đã đổi tên phòng thành Vui");
        assertEquals("Vui", row().customLabel);
        TabA.key(TabA.FIRE);

        // Another player comes in: the refreshed list counts him.
        Peer bob = new Peer("bob");
        // The peer sends message 15 with byte 2 and waits for message 14, so its join is finished
        // on the server before tab a asks for the list again.
        bob.send(15, (byte) 2);
        bob.await(14);
        TabA.key(TabA.FIRE);
        TabA.waitForScene(RoomListScreen.class);
        // The refreshed answer arrives on its own time, so the count is waited for instead of
        // asserted.
        Emulator.waitFor(() -> row().count == 1);
    }
}
