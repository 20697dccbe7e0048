/*
 * Walks from the area list to the room list, drags the single-room list, then joins the room by a
 * tap. As host the player gets ready, reads their own details and saves settings through the
 * settings screen, and then leaves.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import app.RoomScreen;
import app.ImageHolder;
import app.AreaListScreen;
import app.ShopItem;
import app.RoomListScreen;
import app.RoomPlayer;
import app.StatLabels;
import chen.Emulator;
import org.junit.Test;

public class RoomTest {
    @Test
    public void joinedRoomsHostGetsReadySeesDetailsSavesSettingsAndLeaves() throws Exception {
        TabB.start(0, "");
        TabB.login("ann", "pw");
        TabB.menu(4);
        TabB.waitForScene(AreaListScreen.class);
        TabB.key(TabB.FIRE);
        TabB.waitForScene(RoomListScreen.class);
        // Dragged up, the one-room list stays at its top.
        Emulator.display().pointerPressed(150, 150);
        TabB.frames();
        Emulator.display().pointerDragged(150, 50);
        TabB.frames();
        Emulator.display().pointerReleased(150, 50);
        TabB.frames();
        assertEquals(0, RoomListScreen.scrollTarget);
        // A tap on the selected room (right of the tab toolbar) joins it.
        TabB.tap(150, 70);
        TabB.waitForScene(RoomScreen.class);
        RoomScreen room = RoomScreen.instance;
        RoomPlayer me = (RoomPlayer) room.entries.elementAt(0);
        // The room's id equals the player's own id, which makes this player its host.
        assertEquals(TerrainMidlet.myInfo.mode, room.info.id);
        // Joining costs gold: 5000 - 4950 = 50.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.turn == 4950);
        TabB.key(TabB.FIRE);
        TabB.menu(0);
        Emulator.waitFor(() -> ((RoomPlayer) room.entries.elementAt(0)).ready);
        TabB.key(TabB.FIRE);
        TabB.menu(1);
        // The detail line joins the name, the id in brackets and the ready label.
        assertEquals("ann (" + me.id + ") - " + StatLabels.readyLabel(), TabB.dialogText());
        TabB.key(TabB.FIRE);
        TabB.key(TabB.FIRE);
        TabB.menu(3);
        TabB.waitForScene(ImageHolder.class);
        // One step right on the settings screen raises the maximum players to 5, and LEFT asks
        // whether to save.
        TabB.key(TabB.ARROW_RIGHT);
        TabB.key(TabB.LEFT);
        assertEquals(StatLabels.saveChangesPrompt(), TabB.dialogText());
        TabB.key(TabB.LEFT);
        TabB.waitForDialog("Đã lưu: tối đa 5 người, màn 1");
        // The saved maximum is in settings[0], and the room stays the current scene.
        assertEquals(5, room.info.settings[0]);
        assertSame(room, MainCanvas.gameScene);
        TabB.key(TabB.FIRE);
        TabB.key(TabB.LEFT);
        assertEquals(StatLabels.yesNoPrompt(), TabB.dialogText());
        TabB.key(TabB.LEFT);
        TabB.waitForScene(RoomListScreen.class);
        // After leaving, the first room in the list shows a count of 0.
        Emulator.waitFor(() -> ((ShopItem) RoomListScreen.entries.elementAt(0)).count == 0);
    }
}
