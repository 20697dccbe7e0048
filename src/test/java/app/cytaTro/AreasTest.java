/*
 * Logs in, opens the area list, moves to the second area and opens its room list. It checks the
 * single room row's fields and that a press and release on the short list leaves the scroll at 0.
 * It then renames the room and has a second client join, waiting for the refreshed row to count
 * him.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import app.game2.Assets;
import app.game2.RoomListScreen;
import app.game2.RoomEntry;
import app.game2.AreaListScreen;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class AreasTest {
    /**
     * The first row is looked up on every call rather than held, so later waits see whichever row
     * the list holds at that moment.
     */
    private static RoomEntry row() {
        return (RoomEntry) RoomListScreen.entries.elementAt(0);
    }

    @Test
    public void anAreaShowsItsRoomsWhichAreRenamedAndRefreshed() throws Exception {
        TabD.start(0);
        TabD.login("ann", "pw");
        TabD.menu(4);
        TabD.waitForScene(AreaListScreen.class);
        assertEquals(3, AreaListScreen.instance.entries.size());
        // DOWN and RIGHT pick the second area, which the asserts below read as pending count and
        // chapter 2.
        TabD.key(TabD.DOWN);
        TabD.key(TabD.RIGHT);
        TabD.waitForScene(AreaListScreen.class);
        TabD.key(TabD.FIRE);
        TabD.waitForScene(RoomListScreen.class);
        assertEquals(2, RoomListScreen.instance.pendingCount);
        assertEquals(2, Assets.selectedChapter);
        assertEquals(1, RoomListScreen.entries.size());
        assertEquals("", row().altName);
        assertEquals(0, row().iconRow);
        // Current, max and amount are joined into one string so a single compare checks all three.
        assertEquals("0/4 100", row().current + "/" + row().max + " " + row().amount);
        assertFalse(row().flagged);
        // Held on a list shorter than the screen, it stays at its top.
        Emulator.display().pointerPressed(150, 150);
        // Frames run between the press and the release, so the hold is seen by the list before it
        // ends.
        TabD.frames();
        Emulator.display().pointerReleased(150, 150);
        TabD.frames();
        assertEquals(0, RoomListScreen.scrollOffset);

        // RIGHT and FIRE open the rename field. The typed name becomes the row's altName, and the
        // dialog quotes it.
        TabD.key(TabD.RIGHT);
        TabD.key(TabD.FIRE);
        TabD.type("Vui");
        TabD.key(TabD.LEFT);
        TabD.waitForDialog("Đã đổi tên phòng thành Vui");
        assertEquals("Vui", row().altName);
        TabD.key(TabD.FIRE);

        // Another player comes in: the refreshed list counts him.
        Peer bob = new Peer("bob");
        // The peer waits for message 14 back before FIRE refreshes the list, so its join is in
        // place first.
        bob.send(15, (byte) 2);
        bob.await(14);
        TabD.key(TabD.FIRE);
        TabD.waitForScene(RoomListScreen.class);
        Emulator.waitFor(() -> row().current == 1);
    }
}
