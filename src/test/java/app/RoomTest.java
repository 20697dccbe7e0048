/*
 * Walks from home through the area list and the room list into a room where this player is host.
 * It then uses the room menu to get ready and read the details, changes and saves a setting, and
 * finally leaves through a confirm question. The last step waits for the room's row to count zero
 * players.
 */
package app;

import static org.junit.Assert.*;

import app.game.RoomScreen;
import app.game.RoomListScreen;
import app.game.RoomPlayer;
import app.game.SettingsScreen;
import app.game.Strings;
import app.game.AreaListScreen;
import app.selnoVo.TerrainMidlet;
import chen.Emulator;
import org.junit.Test;

public class RoomTest {
    @Test
    public void joinedRoomsHostGetsReadySeesDetailsSavesSettingsAndLeaves() throws Exception {
        TabA.start(0, "");
        TabA.login("ann", "pw");
        TabA.menu(4);
        TabA.waitForScene(AreaListScreen.class);
        TabA.key(TabA.FIRE);
        TabA.waitForScene(RoomListScreen.class);
        // A tap on the selected room (right of the tab toolbar) joins it.
        TabA.tap(150, 70);
        TabA.waitForScene(RoomScreen.class);
        RoomScreen room = RoomScreen.instance;
        RoomPlayer me = (RoomPlayer) room.records.elementAt(0);
        assertEquals(TerrainMidlet.myInfo.playerId, room.room.hostId);
        // Gold settles at 4950 after the join. Waiting for it also means the join has been handled
        // before the menu is used.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 4950);

        TabA.key(TabA.FIRE);
        TabA.menu(0);
        // The ready flag is polled rather than asserted, because it changes after the menu action
        // returns.
        Emulator.waitFor(() -> ((RoomPlayer) room.records.elementAt(0)).ready);
        TabA.key(TabA.FIRE);
        TabA.menu(1);
        // The details dialog joins the name, the player id in brackets and the ready label.
        assertEquals("ann (" + me.id + ") - " + Strings.readyLabel(), TabA.dialogText());
        TabA.key(TabA.FIRE);

        TabA.key(TabA.FIRE);
        TabA.menu(3);
        TabA.waitForScene(SettingsScreen.class);
        // One step right changes the first setting. LEFT with unsaved changes asks the changes
        // prompt, and the second LEFT saves.
        TabA.key(TabA.ARROW_RIGHT);
        TabA.key(TabA.LEFT);
        assertEquals(Strings.changesPrompt(), TabA.dialogText());
        TabA.key(TabA.LEFT);
        TabA.waitForDialog("Đã lưu: tối đa 5 người, màn 1");
        // The saved first setting is the 5 players quoted in the dialog, and the room screen stays
        // the scene after saving.
        assertEquals(5, room.room.settings[0]);
        assertSame(room, app.selnoVo.MainCanvas.scene);
        TabA.key(TabA.FIRE);

        TabA.key(TabA.LEFT);
        // LEFT in the room asks for confirmation, and answering it with LEFT returns to the room
        // list.
        assertEquals(Strings.confirmQuestion(), TabA.dialogText());
        TabA.key(TabA.LEFT);
        TabA.waitForScene(RoomListScreen.class);
        Emulator.waitFor(() -> ((app.game.RoomEntry) RoomListScreen.items.elementAt(0)).count == 0);
    }
}
