/*
 * Exercises the login screen's menu. The test points the SMS log at a fresh file, passes the
 * first-run screens and runs each menu entry in turn. It checks the text message written, the
 * details dialog, the call request, the help text, the failure message when the phone number is
 * empty, and the quit question that closes the tab.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import app.game2.LoginScreen;
import app.game2.Strings;
import chen.Emulator;
import org.junit.Test;

public class LoginMenuTest {
    @Test
    public void loginMenuSendsTheTextMessageCallsShowsHelpAndQuits() throws Exception {
        // The nanoTime suffix gives each run its own log, so earlier sends cannot match the
        // read-back below.
        File log = new File("target/sms-" + System.nanoTime() + ".log");
        // Set before the program starts, since the read-back below expects the send to land in
        // this file.
        System.setProperty("sms.log", log.getPath());
        TabD.start(0);
        // First run, then the options and back: the title now offers the menu.
        TabD.key(TabD.FIRE);
        TabD.key(TabD.RIGHT);
        TabD.key(TabD.FIRE);
        TabD.waitForScene(LoginScreen.class);
        LoginScreen.instance.nameField.setText("Alice");

        TabD.key(TabD.LEFT);
        // Scrolled to its last row, a tap on the list's bottom edge, under that row, selects nothing.
        Emulator.waitFor(() -> GameCanvas.listMenu.active);
        // Up from the first row lands on the last row, index 4, which the taps below must leave
        // selected.
        TabD.key(TabD.UP);
        TabD.tap(GameCanvas.listMenu.x + 10, GameCanvas.listMenu.y + GameCanvas.listMenu.height);
        TabD.tap(GameCanvas.listMenu.x + 10, GameCanvas.listMenu.y + GameCanvas.listMenu.height);
        assertEquals(4, GameCanvas.listMenu.selectedIndex);
        TabD.key(TabD.DOWN);
        TabD.menu(0);
        TabD.waitForDialog(Strings.infoMessage());
        // The name typed as Alice is sent lowercased after the DK prefix, separated from the
        // number by a tab.
        assertEquals("sms://1900123\tDK alice\n", new String(Files.readAllBytes(log.toPath()), "UTF-8"));
        TabD.key(TabD.FIRE);
        // No SMS connection is left open after the send.
        assertEquals(0, org.microemu.cldc.sms.Connection.open);

        TabD.key(TabD.LEFT);
        TabD.menu(1);
        assertEquals(Strings.detailsText() + " 1900123", TabD.dialogText());
        TabD.key(TabD.FIRE);

        TabD.key(TabD.LEFT);
        TabD.menu(2);
        Emulator.waitFor(() -> Emulator.requests.contains("tel:1900123"));

        TabD.key(TabD.LEFT);
        TabD.menu(3);
        assertEquals(Strings.helpText(), TabD.dialogText());
        TabD.key(TabD.FIRE);

        // Without a number the phone cannot send it, and says so.
        LoginScreen.instance.phoneNumber = "";
        TabD.key(TabD.LEFT);
        TabD.menu(0);
        TabD.waitForDialog(Strings.noticeMessage());
        TabD.key(TabD.FIRE);
        assertEquals(0, org.microemu.cldc.sms.Connection.open);

        TabD.key(TabD.LEFT);
        TabD.menu(4);
        assertEquals(Strings.quitQuestion(), TabD.dialogText());
        Emulator.display().keyPressed(TabD.LEFT);
        // Quitting ends this tab, which shows as the tabs list dropping to two rows.
        Emulator.waitFor(() -> Emulator.tabs().size() == 2);
    }
}
