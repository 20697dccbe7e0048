/*
 * Opens the guide from the home menu once the three messages have arrived, and picks page 2 from
 * its page menu. Two taps on the page menu's bottom edge must leave it open and run nothing. The
 * chosen page and its third line are checked, and RIGHT must keep both the page and the list size.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import chen.Emulator;
import game2.GuideScreen;
import game2.Messages;
import game2.ScrollList;
import game2.Session;
import org.junit.Test;

public class PagesTest {
    @Test
    public void theGuideTurnsToAPageChosenFromItsPageMenu() throws Exception {
        TabE.start(0, "");
        TabE.login("ann", "pw");
        // Messages.count reaching 3 before the menu opens means the guide below can show all three
        // entries.
        Emulator.waitFor(() -> Messages.count == 3);
        TabE.menu(6);
        TabE.waitForScene(GuideScreen.class);
        GuideScreen guide = GuideScreen.instance;
        assertEquals(3, guide.itemList.size());
        assertEquals(0, guide.page);
        TabE.key(TabE.FIRE);
        // The page menu's bottom edge is below its last row: tapped twice, it runs nothing.
        ScrollList pages = GameCanvas.slideMenu;
        Emulator.waitFor(() -> pages.active && pages.bottomY == pages.top);
        // The tap lands five pixels inside the right edge and exactly at top plus height, which is
        // the edge itself and not a row.
        TabE.tap(pages.left + pages.width - 5, pages.top + pages.height);
        TabE.tap(pages.left + pages.width - 5, pages.top + pages.height);
        assertTrue(pages.active);
        TabE.menu(2);
        assertEquals(2, guide.page);
        assertEquals("Pháp sư: Phép thuật mạnh", guide.itemList.elementAt(2));
        // RIGHT does not turn the page, so page 2 and the three entries stay.
        TabE.key(TabE.RIGHT);
        assertEquals(2, guide.page);
        assertEquals(3, guide.itemList.size());
        TabE.key(TabE.LEFT);
        TabE.waitForScene(Session.class);
    }
}
