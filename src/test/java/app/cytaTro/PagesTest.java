/*
 * Waits for the three chapter names to arrive, opens the guide and picks the third chapter from
 * its page menu. The selection then survives the right key, and the left key returns home.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import app.game2.ChapterScreen;
import app.game2.NameTable;
import app.game2.HomeScreen;
import chen.Emulator;
import org.junit.Test;

public class PagesTest {
    @Test
    public void theGuideTurnsToAPageChosenFromItsPageMenu() throws Exception {
        TabD.start(0);
        TabD.login("ann", "pw");
        Emulator.waitFor(() -> NameTable.count == 3);
        TabD.menu(6);
        TabD.waitForScene(ChapterScreen.class);
        ChapterScreen guide = ChapterScreen.instance;
        assertEquals(3, guide.chapters.size());
        assertEquals(0, guide.selectedIndex);

        TabD.key(TabD.FIRE);
        // Entry 2 of the page menu is the third chapter, so the selection becomes index 2.
        TabD.menu(2);
        assertEquals(2, guide.selectedIndex);
        assertEquals("Pháp sư: Phép thuật mạnh", guide.chapters.elementAt(2));
        TabD.key(TabD.RIGHT);
        assertEquals(2, guide.selectedIndex);
        assertEquals(3, guide.chapters.size());
        TabD.key(TabD.LEFT);
        TabD.waitForScene(HomeScreen.class);
    }
}
