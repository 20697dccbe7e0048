/*
 * Changes copy f's options, checks the bytes they store, then closes tab 6 and opens it again so
 * the stored values are loaded back. The options go only into this copy's record stores, so the
 * other copy's store list stays null. Before the restart the test overwrites the live volume,
 * graphic level and drawRGB flag, so the values asserted afterwards can only have come from the
 * stores.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import app.game3.HomeScreen;
import app.game3.Flags;
import app.game3.Game;
import app.game3.MathUtil;
import app.game3.OptionsMenu;
import app.game3.RegisterForm;
import chen.Emulator;
import chen.chen_2;
import org.junit.Test;

public class OptionsTest {
    @Test
    public void optionsAreKeptInTabSixsStoresAndComeBackOnTheNextStart() throws Exception {
        TabF.start();
        // The first run's choice is the level the options start from.
        TabF.key(TabF.ARROW_RIGHT);
        TabF.login("bob", "pw");
        TabF.menu(7);
        TabF.waitForScene(OptionsMenu.class);
        for (int i = 0; i < 3; i++) TabF.key(TabF.ARROW_RIGHT);
        TabF.key(TabF.DOWN);
        TabF.key(TabF.ARROW_RIGHT);
        TabF.key(TabF.ARROW_RIGHT);
        TabF.key(TabF.DOWN);
        TabF.key(TabF.ARROW_LEFT);
        TabF.key(TabF.DOWN);
        TabF.key(TabF.ARROW_LEFT);
        assertEquals(30, MathUtil.loadByte("sound"));
        // Vibrate starts unset (-1), so two steps give 1.
        assertEquals(1, MathUtil.loadByte("vibrate"));
        assertEquals(0, MathUtil.loadByte("graphic"));
        assertEquals(0, MathUtil.loadByte("drawRGB"));
        assertNull(lib.RecordStore.listRecordStoresA());
        TabF.key(TabF.FIRE);
        TabF.waitForScene(HomeScreen.class);

        // Close the tab from the tabs list, then open a new one: the same copy starts again.
        chen_2.pause();
        List tabs = Emulator.tabs();
        // Row 2 of the tabs list is tab 6. The options command on that row opens a list whose
        // entry 5 closes the tab, which leaves 2 rows.
        tabs.setSelectedIndex(2, true);
        Emulator.command(chen_2.instance, "cmdOptions", tabs);
        Emulator.waitFor(() -> Emulator.current() != tabs);
        List options = (List) Emulator.current();
        options.setSelectedIndex(5, true);
        Emulator.display().commandAction(List.SELECT_COMMAND, options);
        Emulator.waitFor(() -> Emulator.tabs().size() == 2);
        TerrainMidlet.volume = 0;
        Game.graphicLevel = 1;
        Flags.drawRGB = false;
        MainCanvas old = MainCanvas.instance;
        Emulator.display().commandAction(List.SELECT_COMMAND, Emulator.tabs());
        // The restart shows as a new MainCanvas instance that is current and has a screen.
        Emulator.waitFor(() -> MainCanvas.instance != old && Emulator.current() == MainCanvas.instance && MainCanvas.screenManager != null);
        assertEquals(30, TerrainMidlet.volume);
        assertEquals(0, Game.graphicLevel);
        assertTrue(Flags.drawRGB);
        // Mode 1 is the state after the first run's choice, which the stores also kept.
        assertEquals(1, RegisterForm.instance.mode);
    }
}
