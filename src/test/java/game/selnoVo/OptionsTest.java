package game.selnoVo;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import chen.Emulator;
import chen.chen_2;
import game.HomeScreen;
import game.StartScreen;
import game.UpgradeScreen;
import game.MathUtil;
import game.RenderConfig;
import game.SettingsScreen;
import org.junit.Test;

public class OptionsTest {
    @Test
    public void optionsAreKeptInTabCsStoresAndComeBackOnTheNextStart() throws Exception {
        TabC.start(0, "");
        // The first run's choice is the level the options start from.
        TabC.key(TabC.ARROW_RIGHT);
        TabC.login("bob", "pw");
        TabC.menu(7);
        TabC.waitForScene(SettingsScreen.class);
        // Taps above the first row select no row, and a second one changes nothing.
        TabC.tap(120, 30);
        TabC.tap(120, 30);
        for (int i = 0; i < 3; i++) TabC.key(TabC.ARROW_RIGHT);
        TabC.key(TabC.DOWN);
        TabC.key(TabC.ARROW_RIGHT);
        TabC.key(TabC.ARROW_RIGHT);
        TabC.key(TabC.DOWN);
        TabC.key(TabC.ARROW_LEFT);
        TabC.key(TabC.DOWN);
        TabC.key(TabC.ARROW_LEFT);
        assertEquals(30, MathUtil.loadByte("sound"));
        // Vibrate starts unset (-1), so two steps give 1.
        assertEquals(1, MathUtil.loadByte("vibrate"));
        assertEquals(0, MathUtil.loadByte("graphic"));
        assertEquals(0, MathUtil.loadByte("drawRGB"));
        assertNull(lib.RecordStore.listRecordStoresA());
        TabC.key(TabC.FIRE);
        TabC.waitForScene(HomeScreen.class);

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
        TerrainMidlet.volume = 0;
        UpgradeScreen.graphicLevel = 1;
        RenderConfig.drawRgb = false;
        GameCanvas old = GameCanvas.instance;
        Emulator.display().commandAction(List.SELECT_COMMAND, Emulator.tabs());
        Emulator.waitFor(() -> GameCanvas.instance != old && Emulator.current() == GameCanvas.instance && GameCanvas.renderer != null);
        assertEquals(30, TerrainMidlet.volume);
        assertEquals(0, UpgradeScreen.graphicLevel);
        assertTrue(RenderConfig.drawRgb);
        assertEquals(1, StartScreen.instance.mode);
    }
}
