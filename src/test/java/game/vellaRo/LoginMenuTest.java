/*
 * Walks the login screen's menu entry by entry: sending the text message, the details text, the
 * call, the help text and quitting. The sent message goes to a log file named by a system
 * property, so its exact contents can be read back. With the phone number emptied, sending shows
 * the error message instead, and in both cases no message connection is left open.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import chen.Emulator;
import game2.StartScreen;
import game2.Strings;
import org.junit.Test;

public class LoginMenuTest {
    @Test
    public void loginMenuSendsTheTextMessageCallsShowsHelpAndQuits() throws Exception {
        // The nano-time suffix gives each run its own log, so no earlier run's lines can match the
        // assertion below.
        File log = new File("target/sms-" + System.nanoTime() + ".log");
        System.setProperty("sms.log", log.getPath());
        TabE.start(0, "");
        // First run, then the options and back: the title now offers the menu.
        TabE.key(TabE.FIRE);
        TabE.key(TabE.RIGHT);
        TabE.key(TabE.FIRE);
        TabE.waitForScene(StartScreen.class);
        StartScreen.instance.nameInput.setText("Alice");

        TabE.key(TabE.LEFT);
        TabE.menu(0);
        TabE.waitForDialog(Strings.noticeMessage());
        // One line per message: the number, a tab, then the text; the name typed as Alice is sent
        // as alice.
        assertEquals("sms://1900123\tDK alice\n", new String(Files.readAllBytes(log.toPath()), "UTF-8"));
        // Zero open connections, read right after the message was sent, means the connection was
        // closed again.
        assertEquals(0, org.microemu.cldc.sms.Connection.open);
        TabE.key(TabE.FIRE);

        TabE.key(TabE.LEFT);
        TabE.menu(1);
        assertEquals(Strings.detailsText() + " 1900123", TabE.dialogText());
        TabE.key(TabE.FIRE);

        TabE.key(TabE.LEFT);
        TabE.menu(2);
        Emulator.waitFor(() -> Emulator.requests.contains("tel:1900123"));

        TabE.key(TabE.LEFT);
        TabE.menu(3);
        assertEquals(Strings.helpText(), TabE.dialogText());
        TabE.key(TabE.FIRE);

        // Without a number the phone cannot send it, and says so.
        StartScreen.instance.phoneNumber = "";
        TabE.key(TabE.LEFT);
        TabE.menu(0);
        TabE.waitForDialog(Strings.errorMessage());
        assertEquals(0, org.microemu.cldc.sms.Connection.open);
        TabE.key(TabE.FIRE);

        TabE.key(TabE.LEFT);
        TabE.menu(4);
        assertEquals(Strings.quitQuestion(), TabE.dialogText());
        // Only the press is sent, and it is enough to confirm quitting; the wait then expects the
        // tabs list to shrink to one entry.
        Emulator.display().keyPressed(TabE.LEFT);
        Emulator.waitFor(() -> Emulator.tabs().size() == 1);
    }
}
