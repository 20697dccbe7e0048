/*
 * Works through the start screen's menu. It sends the registration text message to a log file
 * named by the sms.log property, shows the registration text, requests a call and shows help. It
 * then makes the text message fail without a number and quits, closing the tab. After each sending
 * attempt no SMS connection is left open.
 */
package game.selnoVo;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import chen.Emulator;
import game.StartScreen;
import game.Strings;
import org.junit.Test;

public class LoginMenuTest {
    @Test
    public void loginMenuSendsTheTextMessageCallsShowsHelpAndQuits() throws Exception {
        // nanoTime gives each run its own file, so the exact-content check below never sees text
        // from another run.
        File log = new File("target/sms-" + System.nanoTime() + ".log");
        System.setProperty("sms.log", log.getPath());
        TabC.start(0, "");
        // First run, then the options and back: the title now offers the menu.
        TabC.key(TabC.FIRE);
        TabC.key(TabC.RIGHT);
        TabC.key(TabC.FIRE);
        TabC.waitForScene(StartScreen.class);
        StartScreen.instance.nameField.setText("Alice");

        TabC.key(TabC.LEFT);
        TabC.menu(0);
        TabC.waitForDialog(Strings.smsSentMessage());
        // The name set as "Alice" is sent as "alice"; a tab separates the address from the text.
        assertEquals("sms://1900123\tDK alice\n", new String(Files.readAllBytes(log.toPath()), "UTF-8"));
        assertEquals(0, org.microemu.cldc.sms.Connection.open);
        TabC.key(TabC.FIRE);

        // With the last row selected, a tap inside the menu but below that row selects nothing,
        // however often.
        TabC.key(TabC.LEFT);
        Emulator.waitFor(() -> GameCanvas.menuLayout.active);
        // UP from the first row selects the last, index 4, and the two taps below it leave that
        // selection and the menu open.
        TabC.key(TabC.UP);
        TabC.tap(40, 182);
        TabC.tap(40, 182);
        assertEquals(4, GameCanvas.menuLayout.selected);
        assertTrue(GameCanvas.menuLayout.active);
        TabC.key(TabC.DOWN);
        TabC.menu(1);
        assertEquals(Strings.smsRegisterText() + " 1900123", TabC.dialogText());
        TabC.key(TabC.FIRE);

        TabC.key(TabC.LEFT);
        TabC.menu(2);
        // The call is recorded as a request in Emulator.requests.
        Emulator.waitFor(() -> Emulator.requests.contains("tel:1900123"));

        TabC.key(TabC.LEFT);
        TabC.menu(3);
        assertEquals(Strings.helpText(), TabC.dialogText());
        TabC.key(TabC.FIRE);

        // Without a number the phone cannot send it, and says so.
        StartScreen.instance.phoneNumber = "";
        TabC.key(TabC.LEFT);
        TabC.menu(0);
        TabC.waitForDialog(Strings.smsFailedMessage());
        assertEquals(0, org.microemu.cldc.sms.Connection.open);
        TabC.key(TabC.FIRE);

        TabC.key(TabC.LEFT);
        TabC.menu(4);
        assertEquals(Strings.quitQuestion(), TabC.dialogText());
        Emulator.display().keyPressed(TabC.LEFT);
        // Confirming quit closes the game's tab, leaving one entry in the tabs list.
        Emulator.waitFor(() -> Emulator.tabs().size() == 1);
    }
}
