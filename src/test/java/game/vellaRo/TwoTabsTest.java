/*
 * Starts two copies in one emulator, one from the app package and copy e, and logs a different
 * player into each. Both players, connections and saved user names must stay apart, and picking
 * each tab row must bring back that tab's own screen. The frame counter used for waits is switched
 * when copy e comes up, since the two copies run on different canvases.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import app.TabA;
import chen.Emulator;
import chen.GameTab;
import chen.chen_2;
import org.junit.Test;

public class TwoTabsTest {
    /** Shows the tabs list and picks the row. */
    private static void pick(int row) throws Exception {
        chen_2.pause();
        List tabs = Emulator.tabs();
        tabs.setSelectedIndex(row, true);
        Emulator.display().commandAction(List.SELECT_COMMAND, tabs);
    }

    @Test
    public void tabOneAndTabFiveKeepTheirOwnPlayerConnectionScreensAndStores() throws Exception {
        // The descriptor lines put the app copy at index 0 and copy e at index 4, which is the
        // fifth tab.
        GameTab.start(0, "0: app.selnoVo.TerrainMidlet\n4: game.vellaRo.TerrainMidlet\n", () -> app.selnoVo.MainCanvas.frameCounter,
            () -> app.selnoVo.MainCanvas.scene != null && Emulator.current() == app.selnoVo.MainCanvas.instance);
        TabA.login("ann", "pw");
        // A new tab is the next copy in the descriptor: copy e in tab 5.
        pick(0);
        // Picking row 0 opens a new tab, which starts copy e; its canvas must be current before
        // logging in.
        Emulator.waitFor(() -> GameCanvas.uiDraw != null && Emulator.current() == GameCanvas.instance);
        // From here on, waits count copy e's frames instead of the first copy's.
        GameTab.frameCounter = () -> GameCanvas.frameCounter;
        TabE.login("bob", "pw");
        TabE.menu(7);
        TabE.waitForScene(game2.OptionsScreen.class);

        assertEquals("ann", app.selnoVo.TerrainMidlet.myInfo.name);
        assertEquals("bob", TerrainMidlet.myInfo.name);
        // Both copies keep their own connection running at the same time.
        assertTrue(app.game.Connection.getInstance().running && game2.Connection.instance().running);
        assertEquals("ann", app.game.GameUtil.loadString("user"));
        // Each copy reads its own saved user name.
        assertEquals("bob", game2.GameUtil.loadString("user"));
        // Each tab shows its own screen again.
        pick(1);
        // Row 1 brings back the first copy's canvas on its game menu, and row 2 brings back copy
        // e's options screen.
        Emulator.waitFor(() -> Emulator.current() == app.selnoVo.MainCanvas.instance);
        assertTrue(app.selnoVo.MainCanvas.scene instanceof app.game.GameMenu);
        pick(2);
        Emulator.waitFor(() -> Emulator.current() == GameCanvas.instance);
        assertTrue(GameCanvas.uiDraw instanceof game2.OptionsScreen);
    }
}
