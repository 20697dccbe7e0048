/*
 * Opens copy f's guide from home menu entry 6 once the three maps have loaded. It turns to page 2
 * through the guide's own page menu, and checks that RIGHT then keeps the selected row and the
 * page count before LEFT returns home.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import app.game3.HomeScreen;
import app.game3.GameMap;
import app.game3.HelpScreen;
import chen.Emulator;
import org.junit.Test;

public class PagesTest {
    @Test
    public void theGuideTurnsToAPageChosenFromItsPageMenu() throws Exception {
        TabF.start();
        TabF.login("ann", "pw");
        Emulator.waitFor(() -> GameMap.count == 3);
        TabF.menu(6);
        TabF.waitForScene(HelpScreen.class);
        HelpScreen guide = HelpScreen.instance;
        assertEquals(3, guide.pages.size());
        assertEquals(0, guide.selectedRow);
        TabF.key(TabF.FIRE);
        TabF.menu(2);
        assertEquals(2, guide.selectedRow);
        assertEquals("Pháp sư: Phép thuật mạnh", guide.pages.elementAt(2));
        TabF.key(TabF.RIGHT);
        assertEquals(2, guide.selectedRow);
        assertEquals(3, guide.pages.size());
        TabF.key(TabF.LEFT);
        TabF.waitForScene(HomeScreen.class);
    }
}
