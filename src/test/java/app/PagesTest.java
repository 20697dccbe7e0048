/*
 * Logs in, opens the guide from the home slide menu and picks a page from the guide's own page
 * menu. It checks that the chosen index holds and that no pages are added when the keys move
 * around.
 */
package app;

import static org.junit.Assert.*;

import app.game.GameMenu;
import app.game.GuideScreen;
import app.game.StringTable;
import chen.Emulator;
import org.junit.Test;

public class PagesTest {
    @Test
    public void theGuideTurnsToAPageChosenFromItsPageMenu() throws Exception {
        TabA.start(0, "");
        TabA.login("ann", "pw");
        // The test waits until the string table holds three entries, so the guide opened next is
        // built with all three pages.
        Emulator.waitFor(() -> StringTable.count == 3);
        TabA.menu(6);
        TabA.waitForScene(GuideScreen.class);
        GuideScreen guide = GuideScreen.instance;
        assertEquals(3, guide.pages.size());
        assertEquals(0, guide.repeatCount);

        // FIRE opens the guide's page menu, and entry 2 makes repeatCount 2, which is the index of
        // the third page.
        TabA.key(TabA.FIRE);
        TabA.menu(2);
        assertEquals(2, guide.repeatCount);
        assertEquals("Pháp sư: Phép thuật mạnh", guide.pages.elementAt(2));
        // RIGHT neither changes the page index nor adds pages. LEFT then goes back to the home
        // menu.
        TabA.key(TabA.RIGHT);
        assertEquals(2, guide.repeatCount);
        assertEquals(3, guide.pages.size());
        TabA.key(TabA.LEFT);
        TabA.waitForScene(GameMenu.class);
    }
}
