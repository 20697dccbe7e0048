/*
 * Runs the home menu's quit entry, confirms it, and checks that the tabs list appears with two
 * rows, the second reading MAX 1.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import app.game2.Strings;
import chen.Emulator;
import org.junit.Test;

public class QuitTest {
    @Test
    public void quitAsksThenEndsTheTabAndShowsTheTabsList() throws Exception {
        TabD.start(0);
        TabD.login("dave", "pw");
        TabD.menu(9);
        assertEquals(Strings.quitQuestion(), TabD.dialogText());
        // The tab's loop stops with it, so no frames are waited for.
        Emulator.display().keyPressed(TabD.LEFT);
        List tabs = Emulator.tabs();
        assertEquals(2, tabs.size());
        assertEquals("MAX 1", tabs.getString(1));
    }
}
