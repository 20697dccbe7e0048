/*
 * Starts the program on tab 4 and checks that the start screen shows beneath the toolbar's touch
 * area. It then checks that choosing on the first run moves to stage 1 and stores 2 under graphic
 * in this tab's record stores, while the other listing stays null.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import java.util.Arrays;

import app.game2.LoginScreen;
import app.game2.MathUtil;
import chen.Emulator;
import org.junit.Test;

public class StartTest {
    @Test
    public void tabFourShowsTheStartScreenUnderTheToolbarAndKeepsTheFirstGraphicChoiceInItsOwnStores() throws Exception {
        TabD.start(0);
        assertSame(LoginScreen.instance, GameCanvas.mainScene);
        assertEquals(0, LoginScreen.instance.stage);
        Emulator.waitFor(() -> chen.chen_2.toolbarTouchArea(10, GameCanvas.screenHeight / 5 + 5, GameCanvas.screenWidth));

        TabD.key(TabD.ARROW_RIGHT);
        TabD.key(TabD.FIRE);
        assertEquals(1, LoginScreen.instance.stage);
        assertTrue(Arrays.asList(lib.RecordStore.listRecordStoresD()).contains("graphic"));
        assertEquals(2, MathUtil.readByte("graphic"));
        assertNull(lib.RecordStore.listRecordStoresA());
    }
}
