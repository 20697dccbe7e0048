/*
 * Drives tab 1 from its first start to the input screen, then runs each entry of the slide menu in
 * turn and checks what each one leaves behind. The checks cover an SMS line written to a log file
 * for this run, a details dialog, a tel: request to the emulator, help, a failed-send dialog and a
 * quit that leaves one tab. All steps share the running emulator and static scene state. Each
 * dialog is dismissed with FIRE before LEFT opens the menu again, because menu() waits for the
 * slide menu to be active.
 */
package app;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import app.game.InputScreen;
import app.game.Strings;
import app.selnoVo.MainCanvas;
import chen.Emulator;
import org.junit.Test;

public class LoginMenuTest {
    @Test
    public void loginMenuSendsTheTextMessageCallsShowsHelpAndQuits() throws Exception {
        // The nanoTime suffix gives each run its own log, so the exact-content assert below reads
        // only this run's line. The path goes through the sms.log property before the program
        // starts.
        File log = new File("target/sms-" + System.nanoTime() + ".log");
        System.setProperty("sms.log", log.getPath());
        TabA.start(0, "");
        // First run, then the options and back: the title now offers the menu.
        TabA.key(TabA.FIRE);
        TabA.key(TabA.RIGHT);
        TabA.key(TabA.FIRE);
        TabA.waitForScene(InputScreen.class);
        // The name is set on the field directly. The log line below expects it lower-cased, so the
        // sent text does not keep the typed case.
        InputScreen.instance.nameField.setText("Alice");

        TabA.key(TabA.LEFT);
        TabA.menu(0);
        TabA.waitForDialog(Strings.smsSentMessage());
        // The file must hold exactly one line: the sms: address, a tab, then the body and a
        // newline, read back as UTF-8.
        assertEquals("sms://1900123\tDK alice\n", new String(Files.readAllBytes(log.toPath()), "UTF-8"));
        TabA.key(TabA.FIRE);
        // Once the message box is dismissed, no message connection may be left open.
        assertEquals(0, org.microemu.cldc.sms.Connection.open);

        TabA.key(TabA.LEFT);
        TabA.menu(1);
        // dialogText joins the dialog's wrapped lines with single spaces, so the details text and
        // the number compare as one string however they wrap.
        assertEquals(Strings.detailsText() + " 1900123", TabA.dialogText());
        TabA.key(TabA.FIRE);

        TabA.key(TabA.LEFT);
        TabA.menu(2);
        // This is polled, since the platform request arrives on a later frame rather than during
        // the key press.
        Emulator.waitFor(() -> Emulator.requests.contains("tel:1900123"));

        TabA.key(TabA.LEFT);
        TabA.menu(3);
        assertEquals(Strings.helpText(), TabA.dialogText());
        TabA.key(TabA.FIRE);

        // Without a number the phone cannot send it, and says so.
        InputScreen.instance.phoneNumber = "";
        TabA.key(TabA.LEFT);
        TabA.menu(0);
        // With the number cleared, the same entry 0 must end in the failure dialog, and the
        // connection count must still return to zero.
        TabA.waitForDialog(Strings.smsFailedMessage());
        TabA.key(TabA.FIRE);
        assertEquals(0, org.microemu.cldc.sms.Connection.open);

        TabA.key(TabA.LEFT);
        TabA.menu(4);
        assertEquals(Strings.quitQuestion(), TabA.dialogText());
        // LEFT answers the quit question. It goes straight to the display, and the test then waits
        // for the tabs list to drop to its single entry.
        Emulator.display().keyPressed(TabA.LEFT);
        Emulator.waitFor(() -> Emulator.tabs().size() == 1);
    }
}
