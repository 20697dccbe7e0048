package game.vellaRo;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import chen.Emulator;
import chen.chen_2;
import game2.GameScreen;
import game2.GameUtil;
import game2.OptionsScreen;
import game2.RenderConfig;
import game2.StartScreen;
import game2.Session;
import org.junit.Test;

public class OptionsTest {
    @Test
    public void optionsAreKeptInCopyEsStoresAndComeBackOnTheNextStart() throws Exception {
        TabE.start(0, "");
        // The first run's choice is the level the options start from.
        TabE.key(TabE.ARROW_RIGHT);
        TabE.login("bob", "pw");
        TabE.menu(7);
        TabE.waitForScene(OptionsScreen.class);
        // A tap above the first row selects none, so the arrows still act on the sound row.
        TabE.tap(150, game2.BaseScreen.headerHeight + 7);
        TabE.key(TabE.ARROW_LEFT);
        for (int i = 0; i < 3; i++) TabE.key(TabE.ARROW_RIGHT);
        TabE.key(TabE.DOWN);
        TabE.key(TabE.ARROW_RIGHT);
        TabE.key(TabE.ARROW_RIGHT);
        TabE.key(TabE.DOWN);
        TabE.key(TabE.ARROW_LEFT);
        TabE.key(TabE.DOWN);
        TabE.key(TabE.ARROW_LEFT);
        assertEquals(30, GameUtil.loadByte("sound"));
        // Vibrate starts unset (-1), so two steps give 1.
        assertEquals(1, GameUtil.loadByte("vibrate"));
        assertEquals(0, GameUtil.loadByte("graphic"));
        assertEquals(0, GameUtil.loadByte("drawRGB"));
        TabE.key(TabE.FIRE);
        TabE.waitForScene(Session.class);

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
        GameScreen.graphicLevel = 1;
        RenderConfig.useDrawRGB = false;
        GameCanvas old = GameCanvas.instance;
        Emulator.display().commandAction(List.SELECT_COMMAND, Emulator.tabs());
        Emulator.waitFor(() -> GameCanvas.instance != old && Emulator.current() == GameCanvas.instance && GameCanvas.uiDraw != null);
        assertEquals(30, TerrainMidlet.volume);
        assertEquals(0, GameScreen.graphicLevel);
        assertTrue(RenderConfig.useDrawRGB);
        assertEquals(1, StartScreen.instance.stage);
    }
}
