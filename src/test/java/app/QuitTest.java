/*
 * Logs in, picks entry 9 of the home menu, answers its quit question with LEFT and checks that the
 * tabs list keeps only its new-tab entry.
 */
package app;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import app.game.Strings;
import chen.Emulator;
import org.junit.Test;

public class QuitTest {
    @Test
    public void quitAsksThenEndsTheTabAndShowsTheTabsList() throws Exception {
        TabA.start(0, "");
        TabA.login("dave", "pw");
        TabA.menu(9);
        assertEquals(Strings.quitQuestion(), TabA.dialogText());
        // The tab's loop stops with it, so no frames are waited for.
        Emulator.display().keyPressed(TabA.LEFT);
        // The list is read straight after the key press, with no wait.
        List tabs = Emulator.tabs();
        assertEquals(1, tabs.size());
        // The single entry left is the one that opens a new tab.
        assertEquals("+  Tab mới", tabs.getString(0));
    }
}
