/*
 * Opens the guide from the home menu after three text entries have loaded. It checks that the
 * guide starts on page 0 and that choosing page 2 from its page menu shows that page's entry.
 * RIGHT leaves the page and entries as they were, and LEFT returns home.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import app.HomeScreen;
import app.GuideScreen;
import app.TextTable;
import chen.Emulator;
import org.junit.Test;

public class PagesTest {
    @Test
    public void theGuideTurnsToAPageChosenFromItsPageMenu() throws Exception {
        TabB.start(0, "");
        TabB.login("ann", "pw");
        // The guide reads its pages from TextTable, so the test waits for all three to load.
        Emulator.waitFor(() -> TextTable.count == 3);
        TabB.menu(6);
        TabB.waitForScene(GuideScreen.class);
        GuideScreen guide = GuideScreen.instance;
        assertEquals(3, guide.entries.size());
        assertEquals(0, guide.page);
        TabB.key(TabB.FIRE);
        TabB.menu(2);
        assertEquals(2, guide.page);
        assertEquals("Pháp sư: Phép thuật mạnh", guide.entries.elementAt(2));
        TabB.key(TabB.RIGHT);
        assertEquals(2, guide.page);
        assertEquals(3, guide.entries.size());
        TabB.key(TabB.LEFT);
        TabB.waitForScene(HomeScreen.class);
    }
}
