/*
 * Starts tab 3 as ann, then opens copy a from the tabs list and logs it in as bob. It checks that
 * each copy keeps its own player, connection, stored user name and scene. The menu key then
 * switches between the two canvases.
 */
package game.selnoVo;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import app.TabA;
import app.selnoVo.MainCanvas;
import chen.Emulator;
import chen.GameTab;
import chen.chen_2;
import game.HomeScreen;
import game.MathUtil;
import game.NetworkManager;
import org.junit.Test;

public class TwoTabsTest {
    /**
     * A press and release of the menu key with held milliseconds between them; 50 ms switches tabs
     * in this test.
     */
    private static void menuKey(long held) throws Exception {
        Emulator.display().keyPressed(lib.Canvas.menukey);
        Thread.sleep(held);
        Emulator.display().keyReleased(lib.Canvas.menukey);
    }

    @Test
    public void tabsOneAndThreeKeepTheirOwnPlayerConnectionScreenAndStores() throws Exception {
        TabC.start(0, "1: app.selnoVo.TerrainMidlet\n");
        TabC.login("ann", "pw");

        // A new tab from the tabs list: copy a, which logs in as another player.
        chen_2.pause();
        List tabs = Emulator.tabs();
        Emulator.command(chen_2.instance, "cmdOptions", tabs);
        Emulator.waitFor(() -> Emulator.current() != tabs && Emulator.current() instanceof List);
        List options = (List) Emulator.current();
        // Index 1 of the options list opens copy a; its canvas, once current with a scene, marks
        // that the new tab is running.
        options.setSelectedIndex(1, true);
        Emulator.display().commandAction(List.SELECT_COMMAND, options);
        Emulator.waitFor(() -> MainCanvas.instance != null && Emulator.current() == MainCanvas.instance && MainCanvas.scene != null);
        // TabA's waits must count copy a's frames, since copy c's canvas stops drawing once it is
        // hidden.
        GameTab.frameCounter = () -> MainCanvas.frameCounter;
        TabA.login("bob", "pw");
        TabA.menu(1);
        TabA.waitForScene(app.game.InventoryScreen.class);

        // Two players, two live connections and two stored "user" values show that the copies
        // share none of these.
        assertEquals("ann", TerrainMidlet.myInfo.playerName);
        assertEquals("bob", app.selnoVo.TerrainMidlet.myInfo.name);
        assertTrue(NetworkManager.getInstance().connected && app.game.Connection.getInstance().running);
        assertEquals("ann", MathUtil.loadString("user"));
        assertEquals("bob", app.game.GameUtil.loadString("user"));
        // Tab 3 kept its home scene, and the menu key switches to it and back.
        assertTrue(GameCanvas.renderer instanceof HomeScreen);
        menuKey(50);
        Emulator.waitFor(() -> Emulator.current() == GameCanvas.instance);
        assertTrue(GameCanvas.renderer instanceof HomeScreen);
        menuKey(50);
        Emulator.waitFor(() -> Emulator.current() == MainCanvas.instance);
        assertTrue(MainCanvas.scene instanceof app.game.InventoryScreen);
    }
}
