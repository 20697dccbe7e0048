/*
 * Starts copy b on its start screen in mode 0, picks a graphic level on the first run and checks
 * that it is stored as 2 in copy b's own stores while copy a's stay empty.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import java.util.Arrays;

import app.MathUtil;
import app.StartScreen;
import org.junit.Test;

public class StartTest {
    @Test
    public void tabTwoShowsTheStartScreenAndKeepsTheFirstGraphicChoiceInItsOwnStores() throws Exception {
        TabB.start(0, "");
        assertSame(StartScreen.instance, MainCanvas.gameScene);
        assertEquals(0, StartScreen.instance.mode);

        // One step right and FIRE picks the level and moves the screen to mode 1.
        TabB.key(TabB.ARROW_RIGHT);
        TabB.key(TabB.FIRE);
        assertEquals(1, StartScreen.instance.mode);
        assertTrue(Arrays.asList(lib.RecordStore.listRecordStoresB()).contains("graphic"));
        assertEquals(2, MathUtil.loadByte("graphic"));
        assertNull(lib.RecordStore.listRecordStoresA());
    }
}
