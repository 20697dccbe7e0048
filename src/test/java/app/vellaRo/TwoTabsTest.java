/*
 * Runs both copies side by side, with tab a and then copy b opened as the next slot, and logs each
 * in as a different player. Switching rows in the tabs list shows each tab's own canvas, players,
 * connections and stores. Logging out in copy b leaves tab a logged in and connected.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.List;

import app.MathUtil;
import app.TabA;
import app.HomeScreen;
import app.StartScreen;
import chen.Emulator;
import chen.GameTab;
import chen.chen_2;
import org.junit.Test;

public class TwoTabsTest {
    /**
     * Pauses the program, selects the row in the tabs list and waits until the given canvas is
     * shown.
     */
    private static void show(int row, javax.microedition.lcdui.Displayable canvas) throws Exception {
        chen_2.pause();
        List tabs = Emulator.tabs();
        tabs.setSelectedIndex(row, true);
        Emulator.display().commandAction(List.SELECT_COMMAND, tabs);
        Emulator.waitFor(() -> Emulator.current() == canvas);
    }

    @Test
    public void eachTabKeepsItsOwnPlayerConnectionScreensAndStores() throws Exception {
        // The descriptor adds copy b to slot 1, after tab a.
        TabA.start(0, "1: app.vellaRo.TerrainMidlet\n");
        // A new tab from the tabs list is the next slot: copy b.
        chen_2.pause();
        Emulator.tabs().setSelectedIndex(0, true);
        Emulator.display().commandAction(List.SELECT_COMMAND, Emulator.tabs());
        Emulator.waitFor(() -> MainCanvas.gameScene != null && Emulator.current() == MainCanvas.instance);
        // The helpers' frame waits count frames of whichever copy is driven, so the counter is
        // pointed at that copy before its keys are sent.
        GameTab.frameCounter = () -> MainCanvas.frameCounter;
        TabB.login("bea", "pw");

        // Row 1 is tab a, still on its input screen before login.
        show(1, app.selnoVo.MainCanvas.instance);
        assertSame(app.game.InputScreen.instance, app.selnoVo.MainCanvas.scene);
        GameTab.frameCounter = () -> app.selnoVo.MainCanvas.frameCounter;
        TabA.login("abe", "pw");
        assertEquals("abe", app.selnoVo.TerrainMidlet.myInfo.name);

        show(2, MainCanvas.instance);
        assertSame(HomeScreen.instance, MainCanvas.gameScene);
        assertEquals("bea", TerrainMidlet.myInfo.name);
        assertTrue(app.NetworkManager.getInstance().connected && app.game.Connection.getInstance().running);
        // Each copy reads back its own user name, and copy b's store is in its own list.
        assertEquals("bea", MathUtil.loadString("user"));
        assertEquals("abe", app.game.GameUtil.loadString("user"));
        assertTrue(Arrays.asList(lib.RecordStore.listRecordStoresB()).contains("user"));
        // Logging out in tab 2 leaves tab 1 logged in.
        GameTab.frameCounter = () -> MainCanvas.frameCounter;
        // Entry 8 with LEFT logs out, which returns copy b to its start screen.
        TabB.menu(8);
        TabB.key(TabB.LEFT);
        TabB.waitForScene(StartScreen.class);
        assertEquals("abe", app.selnoVo.TerrainMidlet.myInfo.name);
        assertTrue(app.game.Connection.getInstance().running);
    }
}
