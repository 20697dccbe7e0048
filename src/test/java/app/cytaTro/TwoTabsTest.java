/*
 * Checks that two game tabs run side by side in one emulator and keep separate state. One tab logs
 * in first; a second is then brought up from the emulator's tabs list and logs in as another user.
 * The test asserts that each tab keeps its own player record, saved user string and connection.
 * Before asserting on a tab, the test points GameTab.frameCounter at that tab's canvas counter.
 * Logging out in the second tab must leave the first tab's connection and name untouched.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import app.TabA;
import app.game2.MathUtil;
import app.game2.HomeScreen;
import app.selnoVo.MainCanvas;
import chen.Emulator;
import chen.GameTab;
import chen.chen_2;
import org.junit.Test;

public class TwoTabsTest {
    /** Shows the tab of that row of the tabs list. */
    private static void show(int row) throws Exception {
        // chen_2.pause() runs before the list is touched, so the row change and the select command
        // are applied as one step.
        chen_2.pause();
        List tabs = Emulator.tabs();
        tabs.setSelectedIndex(row, true);
        Emulator.display().commandAction(List.SELECT_COMMAND, tabs);
        // Waits until the tabs list has left the screen, so callers can assert on
        // Emulator.current() straight after.
        Emulator.waitFor(() -> !(Emulator.current() instanceof List));
    }

    @Test
    public void tabsOneAndFourKeepTheirOwnPlayerConnectionScreenAndStores() throws Exception {
        TabD.start(0, "0: app.selnoVo.TerrainMidlet\n");
        TabD.login("dora", "pw");

        show(1);
        assertSame(MainCanvas.instance, Emulator.current());
        assertSame(app.game.InputScreen.instance, MainCanvas.scene);
        // Frame counting is pointed at this tab's canvas; it is switched again when the other tab
        // is shown.
        GameTab.frameCounter = () -> MainCanvas.frameCounter;
        TabA.login("abe", "pw");
        // The qualified TerrainMidlet and the package-local one are separate classes, so each
        // tab's name is checked in its own record, and each user string in its own store.
        assertEquals("abe", app.selnoVo.TerrainMidlet.myInfo.name);
        assertEquals("dora", TerrainMidlet.myInfo.name);
        assertEquals("abe", app.game.GameUtil.loadString("user"));
        assertEquals("dora", MathUtil.readString("user"));
        assertTrue(app.game.Connection.getInstance().running && app.game2.Connection.instance().connected);

        // Tab 4 shows its own home scene again; logging out there leaves tab 1 logged in.
        show(2);
        assertSame(GameCanvas.instance, Emulator.current());
        assertSame(HomeScreen.instance, GameCanvas.mainScene);
        // Repointed at the second tab's canvas before driving its menu.
        GameTab.frameCounter = () -> GameCanvas.frameCounter;
        TabD.menu(8);
        TabD.key(TabD.LEFT);
        TabD.waitForScene(app.game2.LoginScreen.class);
        // After the logout is confirmed with LEFT, only the second tab's connection is closed.
        assertFalse(app.game2.Connection.instance().connected);
        assertTrue(app.game.Connection.getInstance().running);
        assertEquals("abe", app.selnoVo.TerrainMidlet.myInfo.name);
    }
}
