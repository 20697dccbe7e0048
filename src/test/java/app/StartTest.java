/*
 * Starts tab 1 and checks that its first scene is the input screen in mode 0, drawn under the tab
 * toolbar. Choosing a graphic level and confirming then moves to mode 1 and writes the graphic
 * byte 2 to the A stores. The B listing stays null.
 */
package app;

import static org.junit.Assert.*;

import java.util.Arrays;

import app.game.InputScreen;
import app.selnoVo.MainCanvas;
import chen.Emulator;
import org.junit.Test;

public class StartTest {
    @Test
    public void tabOneShowsTheStartScreenUnderTheToolbarAndKeepsTheFirstGraphicChoice() throws Exception {
        TabA.start(0, "");
        assertSame(InputScreen.instance, MainCanvas.scene);
        assertEquals(0, InputScreen.instance.mode);
        // The tab toolbar is laid out over the canvas once it is painted.
        Emulator.waitFor(() -> chen.chen_2.toolbarTouchArea(10, MainCanvas.screenHeight / 5 + 5, MainCanvas.screenWidth));

        // One step right and FIRE choose the level that is stored as 2.
        TabA.key(TabA.ARROW_RIGHT);
        TabA.key(TabA.FIRE);
        assertEquals(1, InputScreen.instance.mode);
        assertTrue(Arrays.asList(lib.RecordStore.listRecordStoresA()).contains("graphic"));
        assertEquals(2, app.game.GameUtil.loadByte("graphic"));
        assertNull(lib.RecordStore.listRecordStoresB());
    }
}
