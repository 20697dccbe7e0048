/*
 * Joins the first room of the first area with a held tap, then as its host marks itself ready,
 * shows its own details, changes a setting and saves it, and leaves the room. Each step is checked
 * on the room's entries, its owner and settings, the player's gold and the dialog texts shown.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import chen.Emulator;
import game2.Assets;
import game2.RoomScreen;
import game2.RoomListScreen;
import game2.AreaList;
import game2.RoomPlayer;
import game2.RoomEntry;
import game2.Strings;
import org.junit.Test;

public class RoomTest {
    @Test
    public void joinedRoomsHostGetsReadySeesDetailsSavesSettingsAndLeaves() throws Exception {
        TabE.start(0, "");
        TabE.login("ann", "pw");
        TabE.menu(4);
        TabE.waitForScene(AreaList.class);
        TabE.key(TabE.FIRE);
        TabE.waitForScene(RoomListScreen.class);
        // A tap on the selected room (right of the tab toolbar) joins it, even one held for some
        // frames: the short list does not scroll.
        Emulator.display().pointerPressed(150, 70);
        // A few frames pass between press and release; the join must still happen because the
        // short list cannot scroll.
        TabE.frames();
        Emulator.display().pointerReleased(150, 70);
        TabE.waitForScene(RoomScreen.class);
        RoomScreen room = RoomScreen.instance;
        RoomPlayer me = (RoomPlayer) room.entries.elementAt(0);
        // The joining player becomes the owner, which is why the host-only menu entries used below
        // are offered.
        assertEquals(TerrainMidlet.myInfo.playerId, room.room.ownerId);
        // Joining drops gold from the 5000 the other tests start with to 4950.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 4950);
        TabE.key(TabE.FIRE);
        TabE.menu(0);
        Emulator.waitFor(() -> ((RoomPlayer) room.entries.elementAt(0)).ready);
        TabE.key(TabE.FIRE);
        TabE.menu(1);
        // The details text is the name, the player id in brackets, a dash and the ready label.
        assertEquals("ann (" + me.playerId + ") - " + Strings.readyLabel(), TabE.dialogText());
        TabE.key(TabE.FIRE);
        TabE.key(TabE.FIRE);
        TabE.menu(3);
        TabE.waitForScene(Assets.class);
        // One step right raises the maximum player count; LEFT then asks whether to keep the
        // change.
        TabE.key(TabE.ARROW_RIGHT);
        TabE.key(TabE.LEFT);
        assertEquals(Strings.confirmChangesText(), TabE.dialogText());
        TabE.key(TabE.LEFT);
        TabE.waitForDialog("Đã lưu: tối đa 5 người, màn 1");
        // settings[0] holds the maximum player count the dialog reported, 5.
        assertEquals(5, room.room.settings[0]);
        // After saving, the room is the scene again, not the settings screen.
        assertSame(room, GameCanvas.uiDraw);
        TabE.key(TabE.FIRE);
        TabE.key(TabE.LEFT);
        assertEquals(Strings.getConfirmPrompt(), TabE.dialogText());
        TabE.key(TabE.LEFT);
        TabE.waitForScene(RoomListScreen.class);
        // After leaving, the first listed room's current player count falls back to 0.
        Emulator.waitFor(() -> ((RoomEntry) RoomListScreen.items.elementAt(0)).current == 0);
    }
}
