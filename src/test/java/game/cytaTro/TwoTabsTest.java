/*
 * Runs two game copies side by side, tab 1 with the other game and tab 6 with copy f, and checks
 * that their players, connections, record stores and screens stay apart. show pauses the tabs'
 * controller and selects a row of the tabs list to bring that tab forward. The shared frame
 * counter is pointed at tab 1's canvas before its login, because the shared waits count frames
 * through it.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import app.TabA;
import app.game3.HomeScreen;
import app.game3.MathUtil;
import chen.Emulator;
import chen.GameTab;
import chen.chen_2;
import org.junit.Test;

public class TwoTabsTest {
    private static void show(int row) throws Exception {
        chen_2.pause();
        List tabs = Emulator.tabs();
        tabs.setSelectedIndex(row, true);
        Emulator.display().commandAction(List.SELECT_COMMAND, tabs);
    }

    @Test
    public void tabOneAndTabSixKeepTheirOwnPlayerConnectionScreensAndStores() throws Exception {
        TabF.start(0, "app.selnoVo.TerrainMidlet");
        TabF.login("fay", "pw");

        show(1);
        Emulator.waitFor(() -> Emulator.current() == app.selnoVo.MainCanvas.instance);
        GameTab.frameCounter = () -> app.selnoVo.MainCanvas.frameCounter;
        TabA.login("abe", "pw");
        assertEquals("abe", app.selnoVo.TerrainMidlet.myInfo.name);
        assertEquals("fay", TerrainMidlet.myInfo.name);
        assertTrue(app.game.Connection.getInstance().running && app.game3.Connection.getInstance().running);
        assertEquals("abe", app.game.GameUtil.loadString("user"));
        assertEquals("fay", MathUtil.loadString("user"));

        // Tab 6 still shows its own home, under its own slide menu; tab 1 logs out alone.
        show(2);
        Emulator.waitFor(() -> Emulator.current() == MainCanvas.instance);
        assertTrue(MainCanvas.screenManager instanceof HomeScreen);
        show(1);
        Emulator.waitFor(() -> Emulator.current() == app.selnoVo.MainCanvas.instance);
        // Home menu entry 8 followed by LEFT logs tab 1 out to its input screen, while tab 6 keeps
        // its connection and its player.
        TabA.menu(8);
        TabA.key(TabA.LEFT);
        TabA.waitForScene(app.game.InputScreen.class);
        assertFalse(app.game.Connection.getInstance().running);
        assertTrue(app.game3.Connection.getInstance().running);
        assertEquals("fay", TerrainMidlet.myInfo.name);
    }
}
