/*
 * Changes four settings in copy b's options screen, checks that they are stored only in copy b's
 * record stores, and then closes the tab from the tabs list and opens a new one. It overwrites the
 * settings in memory first, so the asserts after the restart pass only if the values are read back
 * from the stores.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import app.MathUtil;
import app.OptionsScreen2;
import app.RenderSettings;
import app.ScreenRegistry;
import app.HomeScreen;
import app.StartScreen;
import chen.Emulator;
import chen.chen_2;
import org.junit.Test;

public class OptionsTest {
    @Test
    public void optionsAreKeptInTabTwosStoresAndComeBackOnTheNextStart() throws Exception {
        TabB.start(0, "");
        // The first run's choice is the level the options start from.
        TabB.key(TabB.ARROW_RIGHT);
        TabB.login("bob", "pw");
        TabB.menu(7);
        TabB.waitForScene(OptionsScreen2.class);
        // Three steps right on the first row, two right on the second, and one left each on the
        // third and fourth. The stored values checked below are the results.
        for (int i = 0; i < 3; i++) TabB.key(TabB.ARROW_RIGHT);
        TabB.key(TabB.DOWN);
        TabB.key(TabB.ARROW_RIGHT);
        TabB.key(TabB.ARROW_RIGHT);
        TabB.key(TabB.DOWN);
        TabB.key(TabB.ARROW_LEFT);
        TabB.key(TabB.DOWN);
        TabB.key(TabB.ARROW_LEFT);
        assertEquals(30, MathUtil.loadByte("sound"));
        // Vibrate starts unset (-1), so two steps give 1.
        assertEquals(1, MathUtil.loadByte("vibrate"));
        assertEquals(0, MathUtil.loadByte("graphic"));
        assertEquals(0, MathUtil.loadByte("drawRGB"));
        // Copy a's stores list as null, so nothing leaked into them.
        assertNull(lib.RecordStore.listRecordStoresA());
        TabB.key(TabB.FIRE);
        TabB.waitForScene(HomeScreen.class);

        // Close the tab from the tabs list, then open a new one: the same copy starts again.
        chen_2.pause();
        List tabs = Emulator.tabs();
        tabs.setSelectedIndex(1, true);
        Emulator.command(chen_2.instance, "cmdOptions", tabs);
        Emulator.waitFor(() -> Emulator.current() != tabs);
        List options = (List) Emulator.current();
        options.setSelectedIndex(5, true);
        Emulator.display().commandAction(List.SELECT_COMMAND, options);
        Emulator.waitFor(() -> Emulator.tabs().size() == 1);
        // These in-memory values differ from the saved ones, so the asserts after the restart
        // prove that the values were reloaded.
        TerrainMidlet.volume = 0;
        ScreenRegistry.graphicLevel = 1;
        RenderSettings.drawRgb = false;
        MainCanvas old = MainCanvas.instance;
        Emulator.display().commandAction(List.SELECT_COMMAND, Emulator.tabs());
        // A new MainCanvas instance, shown and with a scene, marks the fresh start.
        Emulator.waitFor(() -> MainCanvas.instance != old && Emulator.current() == MainCanvas.instance && MainCanvas.gameScene != null);
        assertEquals(30, TerrainMidlet.volume);
        assertEquals(0, ScreenRegistry.graphicLevel);
        assertTrue(RenderSettings.drawRgb);
        // Mode 1 is the state the start screen reaches after the first run's choice, as StartTest
        // shows.
        assertEquals(1, StartScreen.instance.mode);
    }
}
