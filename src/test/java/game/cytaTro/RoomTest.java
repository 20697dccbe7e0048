/*
 * Runs one room in copy f as its host: marking ready, reading a player's details, saving new room
 * settings and leaving. The gold is awaited at 4950 after entering. Saving shows a saved message,
 * sets room.room.settings[0] to 5 and keeps the room on screen. Leaving asks first, then shows the
 * room list with the room's count at 0.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import app.game3.RoomEntry;
import app.game3.RoomListScreen;
import app.game3.RoomPlayer;
import app.game3.RoomScreen;
import app.game3.RoomSettings;
import app.game3.Strings;
import chen.Emulator;
import org.junit.Test;

public class RoomTest {
    @Test
    public void joinedRoomsHostGetsReadySeesDetailsSavesSettingsAndLeaves() throws Exception {
        TabF.start();
        TabF.login("ann", "pw");
        TabF.toRoom();
        RoomScreen room = RoomScreen.instance;
        RoomPlayer me = (RoomPlayer) room.items.elementAt(0);
        assertEquals(TerrainMidlet.myInfo.playerId, room.room.ownerId);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 4950);
        TabF.key(TabF.FIRE);
        TabF.menu(0);
        Emulator.waitFor(() -> ((RoomPlayer) room.items.elementAt(0)).ready);
        TabF.key(TabF.FIRE);
        TabF.menu(1);
        assertEquals("ann (" + me.id + ") - " + Strings.readyLabel(), TabF.dialogText());
        TabF.key(TabF.FIRE);
        TabF.key(TabF.FIRE);
        TabF.menu(3);
        TabF.waitForScene(RoomSettings.class);
        // One right step on the first setting raises the player maximum to 5, and LEFT then asks
        // whether to keep the changes.
        TabF.key(TabF.ARROW_RIGHT);
        TabF.key(TabF.LEFT);
        assertEquals(Strings.changesPrompt(), TabF.dialogText());
        TabF.key(TabF.LEFT);
        TabF.waitForDialog("Đã lưu: tối đa 5 người, màn 1");
        assertEquals(5, room.room.settings[0]);
        assertSame(room, MainCanvas.screenManager);
        TabF.key(TabF.FIRE);
        TabF.key(TabF.LEFT);
        assertEquals(Strings.sureQuestion(), TabF.dialogText());
        TabF.key(TabF.LEFT);
        TabF.waitForScene(RoomListScreen.class);
        Emulator.waitFor(() -> ((RoomEntry) RoomListScreen.rooms.elementAt(0)).count == 0);
    }
}
