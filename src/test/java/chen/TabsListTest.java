/*
 * Drives chen_2's tabs list through the emulator. option opens the options menu on the tabs list
 * and picks a row, select picks a row of the tabs list, and menuKey holds the menu key for a given
 * time. The one test walks through opening, hiding, showing, renaming, closing and exiting, and
 * checks the row count after each step.
 */
package chen;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import app.TabA;
import app.selnoVo.MainCanvas;
import org.junit.Test;

public class TabsListTest {
    private static List option(int index) throws Exception {
        List tabs = Emulator.tabs();
        Emulator.command(chen_2.instance, "cmdOptions", tabs);
        // Both screens are Lists, so the wait needs a screen other than the tabs list.
        Emulator.waitFor(() -> Emulator.current() != tabs && Emulator.current() instanceof List);
        List options = (List) Emulator.current();
        options.setSelectedIndex(index, true);
        // Firing SELECT_COMMAND on the options list runs the chosen row.
        Emulator.display().commandAction(List.SELECT_COMMAND, options);
        return options;
    }

    private static void select(int row) throws Exception {
        List tabs = Emulator.tabs();
        tabs.setSelectedIndex(row, true);
        Emulator.display().commandAction(List.SELECT_COMMAND, tabs);
    }

    /**
     * The hold time decides the kind of press: 50 ms counts as short and 800 ms as long.
     */
    private static void menuKey(long held) throws Exception {
        Emulator.display().keyPressed(lib.Canvas.menukey);
        Thread.sleep(held);
        Emulator.display().keyReleased(lib.Canvas.menukey);
    }

    @Test
    public void tabsAreOpenedHiddenRenamedClosedAndSwitchedByTheMenuKey() throws Exception {
        // The definitions give slot 1 to chen.Other, and option 1 opens it.
        TabA.start(0, "1: chen.Other\n");

        // The tabs list, then back to the screen it covered.
        chen_2.pause();
        // Showing the list and resuming must bring back the screen it covered, which is the copy's
        // MainCanvas.
        Emulator.tabs();
        chen_2.resume();
        Emulator.waitFor(() -> Emulator.current() == MainCanvas.instance);
        chen_2.pause();
        option(1);
        Emulator.waitFor(() -> Other.canvas != null && Emulator.current() == Other.canvas);

        // A short press of the menu key goes to the next visible tab, a long one shows the list.
        menuKey(50);
        Emulator.waitFor(() -> Emulator.current() == MainCanvas.instance);
        menuKey(800);
        // After the long press the list has three rows; a later hide drops it to two, and the "MAX
        // 2" screen brings it back to three.
        assertEquals(3, Emulator.tabs().size());

        select(2);
        Emulator.waitFor(() -> Emulator.current() == Other.canvas);
        chen_2.pause();
        Emulator.tabs().setSelectedIndex(2, true);
        option(2);
        assertEquals(2, Emulator.tabs().size());
        option(3);
        Emulator.waitFor(() -> Emulator.current() instanceof List && ((List) Emulator.current()).getString(0).equals("MAX 2"));
        Emulator.display().commandAction(List.SELECT_COMMAND, Emulator.current());
        Emulator.waitFor(() -> Emulator.tabs().size() == 3);

        Emulator.tabs().setSelectedIndex(1, true);
        option(4);
        Emulator.waitFor(() -> Emulator.current() instanceof Form);
        Form rename = (Form) Emulator.current();
        ((TextField) rename.get(0)).setString(" Alpha ");
        Emulator.command(chen_2.instance, "cmdSaveName", rename);
        Emulator.waitFor(() -> Emulator.tabs().getString(1).startsWith("Alpha"));

        Emulator.tabs().setSelectedIndex(2, true);
        option(5);
        // Closing the selected tab runs Other.destroyApp and removes its row.
        Emulator.waitFor(() -> Other.ended && Emulator.tabs().size() == 2);

        // Exit ends every tab: copy a's loop stops.
        option(6);
        // The loop counts as stopped once the frame counter stays the same across a 100 ms sleep.
        Emulator.waitFor(() -> {
            int frame = MainCanvas.frameCounter;
            Thread.sleep(100);
            return frame == MainCanvas.frameCounter;
        });
    }
}
