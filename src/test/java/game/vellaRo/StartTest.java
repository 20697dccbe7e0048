/*
 * Starts copy e on its start screen at stage 0, takes the second graphic choice and checks that
 * the choice is stored as 2 under the E stores while the A stores stay empty. RIGHT on the title
 * then opens the options screen.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import java.util.Arrays;

import chen.Emulator;
import game2.GameUtil;
import game2.StartScreen;
import org.junit.Test;

public class StartTest {
    @Test
    public void copyEShowsTheStartScreenAndKeepsTheFirstGraphicChoiceInItsOwnStores() throws Exception {
        TabE.start(0, "");
        assertSame(StartScreen.instance, GameCanvas.uiDraw);
        assertEquals(0, StartScreen.instance.stage);
        TabE.key(TabE.ARROW_RIGHT);
        TabE.key(TabE.FIRE);
        assertEquals(1, StartScreen.instance.stage);
        // The graphic store appears only in the E list, and listRecordStoresA returns null, so
        // copy e's choice does not reach tab A's stores.
        assertTrue(Arrays.asList(lib.RecordStore.listRecordStoresE()).contains("graphic"));
        assertEquals(2, GameUtil.loadByte("graphic"));
        assertNull(lib.RecordStore.listRecordStoresA());
        // The title offers the graphic level, which opens the options.
        TabE.key(TabE.RIGHT);
        TabE.waitForScene(game2.OptionsScreen.class);
    }
}
