/*
 * Starts the whole program on tab 3 and drives copy c's first-run start screen by keys. It checks
 * that the graphic choice is saved to copy c's record stores and not to those of copy a.
 */
package game.selnoVo;

import static org.junit.Assert.*;

import java.util.Arrays;

import chen.Emulator;
import game.StartScreen;
import game.MathUtil;
import org.junit.Test;

public class StartTest {
    @Test
    public void tabThreeShowsTheStartScreenAndKeepsTheFirstGraphicChoiceInItsOwnStores() throws Exception {
        TabC.start(0, "");
        assertSame(StartScreen.instance, GameCanvas.renderer);
        assertEquals(0, StartScreen.instance.mode);
        // Keys only work once chen_2's toolbar touch area is set from the screen size, so the test
        // waits for it.
        Emulator.waitFor(() -> chen.chen_2.toolbarTouchArea(10, GameCanvas.screenHeight / 5 + 5, GameCanvas.screenWidth));

        TabC.key(TabC.ARROW_RIGHT);
        TabC.key(TabC.FIRE);
        assertEquals(1, StartScreen.instance.mode);
        assertTrue(Arrays.asList(lib.RecordStore.listRecordStoresC()).contains("graphic"));
        assertEquals(2, MathUtil.loadByte("graphic"));
        assertNull(lib.RecordStore.listRecordStoresA());
    }
}
