/*
 * Follows a room from the list to leaving it. The second area's room list opens, and its first
 * room is renamed and then joined by tapping it. The host gets ready, sees the details and saves a
 * larger player limit after an unsaved-changes prompt. Leaving asks for confirmation, and the room
 * shows empty again. row() returns the first listed room.
 */
package game.selnoVo;

import static org.junit.Assert.*;

import chen.Emulator;
import game.RoomListScreen;
import game.BattleScreen;
import game.ItemEntry;
import game.AreaListScreen;
import game.RoomSettingsScreen;
import game.RoomPlayer;
import game.RoomScreen;
import game.Strings;
import org.junit.Test;

public class RoomTest {
    /**
     * Reads element 0 on each call, so an entry that has been replaced after an update is still
     * seen.
     */
    private static ItemEntry row() {
        return (ItemEntry) RoomListScreen.items.elementAt(0);
    }

    @Test
    public void anAreasRoomIsRenamedThenJoinedAndItsHostGetsReadySeesDetailsSavesSettingsAndLeaves() throws Exception {
        TabC.start(0, "");
        TabC.login("ann", "pw");
        TabC.menu(4);
        TabC.waitForScene(AreaListScreen.class);
        assertEquals(3, AreaListScreen.instance.entries.size());
        TabC.key(TabC.DOWN);
        // The area list again, then the second area's rooms.
        TabC.key(TabC.RIGHT);
        TabC.waitForScene(AreaListScreen.class);
        TabC.key(TabC.FIRE);
        TabC.waitForScene(RoomListScreen.class);
        assertEquals(2, RoomListScreen.instance.areaId);
        assertEquals(2, BattleScreen.selectedIcon);
        // Count, limit and amount are shown; joining later drops gold to 4900, which is 5000 less
        // this amount of 100.
        assertEquals("0/4 100", row().count + "/" + row().max + " " + row().amount);
        TabC.key(TabC.RIGHT);
        TabC.key(TabC.FIRE);
        TabC.type("Vui");
        TabC.key(TabC.LEFT);
        TabC.waitForDialog("Đã đổi tên phòng thành Vui");
        assertEquals("Vui", row().customLabel);
        TabC.key(TabC.FIRE);

        // A tap on the selected room (right of the tab toolbar) joins it.
        TabC.tap(150, 70);
        TabC.waitForScene(RoomScreen.class);
        RoomScreen room = RoomScreen.instance;
        RoomPlayer me = (RoomPlayer) room.players.elementAt(0);
        // The joiner becomes host, so the settings entries below are open to them.
        assertEquals(TerrainMidlet.myInfo.playerId, room.host.id);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 4900);
        TabC.key(TabC.FIRE);
        TabC.menu(0);
        Emulator.waitFor(() -> ((RoomPlayer) room.players.elementAt(0)).ready);
        TabC.key(TabC.FIRE);
        TabC.menu(1);
        assertEquals("ann (" + me.id + ") - " + Strings.readyLabel(), TabC.dialogText());
        TabC.key(TabC.FIRE);
        TabC.key(TabC.FIRE);
        TabC.menu(3);
        TabC.waitForScene(RoomSettingsScreen.class);
        // ARROW_RIGHT raises the limit from 4 to 5, and leaving with the change unsaved asks
        // first; LEFT saves it.
        TabC.key(TabC.ARROW_RIGHT);
        TabC.key(TabC.LEFT);
        assertEquals(Strings.unsavedChangesMessage(), TabC.dialogText());
        TabC.key(TabC.LEFT);
        TabC.waitForDialog("Đã lưu: tối đa 5 người, màn 1");
        assertEquals(5, room.room.settings[0]);
        assertSame(room, GameCanvas.renderer);
        TabC.key(TabC.FIRE);
        TabC.key(TabC.LEFT);
        assertEquals(Strings.confirmPrompt(), TabC.dialogText());
        TabC.key(TabC.LEFT);
        TabC.waitForScene(RoomListScreen.class);
        // After leaving, the room's player count returns to 0.
        Emulator.waitFor(() -> row().count == 0);
    }
}
