/*
 * Walks a player from the home menu through the area and room lists into a room, joining it by a
 * tap, and checks that the player becomes host. The host marks itself ready, reads its own
 * details, and raises and saves the room's player limit on the settings screen. It then leaves
 * after confirming, and the room list shows the room empty.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import app.game2.RoomPlayer;
import app.game2.RoomListScreen;
import app.game2.RoomEntry;
import app.game2.RoomScreen;
import app.game2.SettingsScreen;
import app.game2.AreaListScreen;
import app.game2.Strings;
import chen.Emulator;
import org.junit.Test;

public class RoomTest {
    @Test
    public void joinedRoomsHostGetsReadySeesDetailsSavesSettingsAndLeaves() throws Exception {
        TabD.start(0);
        TabD.login("ann", "pw");
        TabD.menu(4);
        TabD.waitForScene(AreaListScreen.class);
        TabD.key(TabD.FIRE);
        TabD.waitForScene(RoomListScreen.class);
        // A tap on the selected room (right of the tab toolbar) joins it.
        TabD.tap(150, 70);
        TabD.waitForScene(RoomScreen.class);
        RoomScreen room = RoomScreen.instance;
        RoomPlayer me = (RoomPlayer) room.entries.elementAt(0);
        assertEquals(TerrainMidlet.myInfo.id, room.room.ownerId);
        // Gold falls from 5000 to 4950 after the room is joined.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.level == 4950);

        TabD.key(TabD.FIRE);
        TabD.menu(0);
        Emulator.waitFor(() -> ((RoomPlayer) room.entries.elementAt(0)).ready);
        TabD.key(TabD.FIRE);
        TabD.menu(1);
        assertEquals("ann (" + me.id + ") - " + Strings.readyLabel(), TabD.dialogText());
        TabD.key(TabD.FIRE);

        TabD.key(TabD.FIRE);
        TabD.menu(3);
        TabD.waitForScene(SettingsScreen.class);
        // One step right sets the player limit to the 5 that the saved message and settings[0]
        // show.
        TabD.key(TabD.ARROW_RIGHT);
        TabD.key(TabD.LEFT);
        assertEquals(Strings.saveChangesPrompt(), TabD.dialogText());
        TabD.key(TabD.LEFT);
        TabD.waitForDialog("Đã lưu: tối đa 5 người, màn 1");
        assertEquals(5, room.room.settings[0]);
        assertSame(room, GameCanvas.mainScene);
        TabD.key(TabD.FIRE);

        TabD.key(TabD.LEFT);
        assertEquals(Strings.confirmMessage(), TabD.dialogText());
        TabD.key(TabD.LEFT);
        TabD.waitForScene(RoomListScreen.class);
        // The room's current count drops to 0 once its only member has left.
        Emulator.waitFor(() -> ((RoomEntry) RoomListScreen.entries.elementAt(0)).current == 0);
    }
}
