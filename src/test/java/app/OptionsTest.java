/*
 * Sets every option on tab 1's options screen and checks that each is saved as a byte in the
 * record stores. It then closes the tab through the tabs list's options menu and overwrites the
 * static option fields. Finally it opens a new tab to prove the values are loaded back on the next
 * start. The arrows change the stored bytes at once, so the store asserts run before FIRE leaves
 * the screen.
 */
package app;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import app.game.UpgradeScreen;
import app.game.GameMenu;
import app.game.GameUtil;
import app.game.InputScreen;
import app.game.OptionsScreen;
import app.game.Rendering;
import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;
import chen.Emulator;
import chen.chen_2;
import org.junit.Test;

public class OptionsTest {
    @Test
    public void optionsAreKeptInTabAsStoresAndComeBackOnTheNextStart() throws Exception {
        TabA.start(0, "");
        // The first run's choice is the level the options start from.
        TabA.key(TabA.ARROW_RIGHT);
        TabA.login("bob", "pw");
        TabA.menu(7);
        TabA.waitForScene(OptionsScreen.class);
        // Three steps right on the first row bring sound to the 30 asserted below. The next rows,
        // reached with DOWN, are vibrate, graphic and drawRGB, in the order the asserts read them.
        for (int i = 0; i < 3; i++) TabA.key(TabA.ARROW_RIGHT);
        TabA.key(TabA.DOWN);
        TabA.key(TabA.ARROW_RIGHT);
        TabA.key(TabA.ARROW_RIGHT);
        TabA.key(TabA.DOWN);
        TabA.key(TabA.ARROW_LEFT);
        TabA.key(TabA.DOWN);
        TabA.key(TabA.ARROW_LEFT);
        assertEquals(30, GameUtil.loadByte("sound"));
        // Vibrate starts unset (-1), so two steps give 1.
        assertEquals(1, GameUtil.loadByte("vibrate"));
        assertEquals(0, GameUtil.loadByte("graphic"));
        assertEquals(0, GameUtil.loadByte("drawRGB"));
        TabA.key(TabA.FIRE);
        TabA.waitForScene(GameMenu.class);

        // Close the tab from the tabs list, then open a new one: the same copy starts again.
        chen_2.pause();
        List tabs = Emulator.tabs();
        // Entry 0 of the tabs list is the new-tab entry, as QuitTest shows, so index 1 is this
        // running tab.
        tabs.setSelectedIndex(1, true);
        Emulator.command(chen_2.instance, "cmdOptions", tabs);
        Emulator.waitFor(() -> Emulator.current() != tabs);
        List options = (List) Emulator.current();
        // Entry 5 of the tab's options list is the one that ends the tab, as the wait for a
        // one-entry tabs list confirms.
        options.setSelectedIndex(5, true);
        Emulator.display().commandAction(List.SELECT_COMMAND, options);
        Emulator.waitFor(() -> Emulator.tabs().size() == 1);
        // These fields are set to values other than the saved ones, so the asserts after the
        // restart can pass only if the new copy reads them back from the stores.
        TerrainMidlet.volume = 0;
        UpgradeScreen.graphicLevel = 1;
        Rendering.useDrawRGB = false;
        MainCanvas old = MainCanvas.instance;
        // Selecting on the one-entry tabs list picks the new-tab entry and starts a fresh copy.
        Emulator.display().commandAction(List.SELECT_COMMAND, Emulator.tabs());
        Emulator.waitFor(() -> MainCanvas.instance != old && Emulator.current() == MainCanvas.instance && MainCanvas.scene != null);
        assertEquals(30, TerrainMidlet.volume);
        assertEquals(0, UpgradeScreen.graphicLevel);
        assertTrue(Rendering.useDrawRGB);
        // Mode 1, rather than the 0 of a first start (see StartTest), shows that the first run's
        // choice was kept as well.
        assertEquals(1, InputScreen.instance.mode);
    }
}
