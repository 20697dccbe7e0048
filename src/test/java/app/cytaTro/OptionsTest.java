/*
 * Changes the sound, vibrate, graphic and RGB options and checks that each is written to its own
 * byte store. The test then closes the tab from the tabs list, clears the in-memory settings and
 * reopens the tab. It checks that volume, graphic level and the RGB flag are read back from the
 * stores, and that the login screen starts past its first-run stage.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import app.game2.Assets;
import app.game2.LoginScreen;
import app.game2.MathUtil;
import app.game2.OptionsScreen;
import app.game2.RenderSettings;
import app.game2.HomeScreen;
import chen.Emulator;
import chen.chen_2;
import org.junit.Test;

public class OptionsTest {
    @Test
    public void optionsAreKeptInTabDsStoresAndComeBackOnTheNextStart() throws Exception {
        TabD.start(0);
        // The first run's choice is the level the options start from.
        TabD.key(TabD.ARROW_RIGHT);
        TabD.login("bob", "pw");
        TabD.menu(7);
        TabD.waitForScene(OptionsScreen.class);
        // Three steps right on the first row give the stored sound value of 30.
        for (int i = 0; i < 3; i++) TabD.key(TabD.ARROW_RIGHT);
        TabD.key(TabD.DOWN);
        TabD.key(TabD.ARROW_RIGHT);
        TabD.key(TabD.ARROW_RIGHT);
        TabD.key(TabD.DOWN);
        TabD.key(TabD.ARROW_LEFT);
        TabD.key(TabD.DOWN);
        TabD.key(TabD.ARROW_LEFT);
        assertEquals(30, MathUtil.readByte("sound"));
        // Vibrate starts unset (-1), so two steps give 1.
        assertEquals(1, MathUtil.readByte("vibrate"));
        assertEquals(0, MathUtil.readByte("graphic"));
        assertEquals(0, MathUtil.readByte("drawRGB"));
        TabD.key(TabD.FIRE);
        TabD.waitForScene(HomeScreen.class);

        // Close the tab from the tabs list, then open a new one: the same copy starts again.
        chen_2.pause();
        List tabs = Emulator.tabs();
        tabs.setSelectedIndex(2, true);
        Emulator.command(chen_2.instance, "cmdOptions", tabs);
        Emulator.waitFor(() -> Emulator.current() != tabs);
        List options = (List) Emulator.current();
        // Row 5 of the tab's options list closes the tab, leaving two rows in the tabs list.
        options.setSelectedIndex(5, true);
        Emulator.display().commandAction(List.SELECT_COMMAND, options);
        Emulator.waitFor(() -> Emulator.tabs().size() == 2);
        // Clearing these fields shows that the values checked below come from the stores and not
        // from memory left over from before.
        TerrainMidlet.volume = 0;
        Assets.graphicLevel = 1;
        RenderSettings.rgbEnabled = false;
        // Kept so the wait can tell when a fresh canvas has been built for the new tab.
        GameCanvas old = GameCanvas.instance;
        Emulator.display().commandAction(List.SELECT_COMMAND, Emulator.tabs());
        Emulator.waitFor(() -> GameCanvas.instance != old && Emulator.current() == GameCanvas.instance && GameCanvas.mainScene != null);
        assertEquals(30, TerrainMidlet.volume);
        assertEquals(0, Assets.graphicLevel);
        assertTrue(RenderSettings.rgbEnabled);
        // Stage 1 means the first-run choice was remembered, so the start screen moves past it.
        assertEquals(1, LoginScreen.instance.stage);
    }
}
