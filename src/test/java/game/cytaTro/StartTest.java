/*
 * Checks that copy f opens on its first run screen in mode 0. Choosing a graphic level there moves
 * it to mode 1 and stores 2 under graphic in this copy's record stores, while the other copy's
 * store list stays null.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import java.util.Arrays;

import app.game3.MathUtil;
import app.game3.RegisterForm;
import org.junit.Test;

public class StartTest {
    @Test
    public void tabSixShowsItsStartScreenAndKeepsTheFirstGraphicChoiceInItsOwnStores() throws Exception {
        TabF.start();
        assertSame(RegisterForm.instance, MainCanvas.screenManager);
        assertEquals(0, RegisterForm.instance.mode);

        TabF.key(TabF.ARROW_RIGHT);
        TabF.key(TabF.FIRE);
        assertEquals(1, RegisterForm.instance.mode);
        assertTrue(Arrays.asList(lib.RecordStore.listRecordStoresF()).contains("graphic"));
        assertEquals(2, MathUtil.loadByte("graphic"));
        assertNull(lib.RecordStore.listRecordStoresA());
    }
}
