/*
 * Opens the name field's text box from the form and checks that it carries the tab command. It
 * uses that command to go to the tabs list and comes back to the same box. Then it types into the
 * box and checks that the text reaches the name field and the canvas is shown again.
 */
package app;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import app.game.InputScreen;
import app.selnoVo.MainCanvas;
import chen.Emulator;
import org.junit.Test;

public class TextBoxTest {
    @Test
    public void aGameTextBoxHasTheTabCommandWhichShowsTheTabsListAndTheTabComesBackToTheBox() throws Exception {
        TabA.start(0, "");
        TabA.toForm();
        TabA.key(TabA.RIGHT);
        Emulator.waitFor(() -> Emulator.current() instanceof lib.TextBox);
        lib.TextBox box = (lib.TextBox) Emulator.current();
        // The declared getCommands method is called through reflection, with access forced, to
        // read the box's command list.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        assertTrue(((Vector) commands.invoke(box)).contains(lib.Listener.tabCommand));

        Emulator.display().commandAction(lib.Listener.tabCommand, box);
        List tabs = Emulator.tabs();
        // Index 1 is the running tab, since entry 0 is the new-tab entry.
        tabs.setSelectedIndex(1, true);
        Emulator.display().commandAction(List.SELECT_COMMAND, tabs);
        // Selecting the tab must bring back the same box rather than the canvas, so the typing
        // below still goes into it.
        Emulator.waitFor(() -> Emulator.current() == box);
        TabA.type("zoe");
        assertEquals("zoe", InputScreen.instance.nameField.getText());
        // Confirming the text returns the display to the game canvas.
        assertSame(MainCanvas.instance, Emulator.current());
    }
}
