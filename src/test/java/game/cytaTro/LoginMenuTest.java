package game.cytaTro;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import app.game3.RegisterForm;
import app.game3.ScrollMenu;
import app.game3.Strings;
import chen.Emulator;
import org.junit.Test;

public class LoginMenuTest {
    @Test
    public void loginMenuSendsTheTextMessageCallsShowsHelpAndQuits() throws Exception {
        File log = new File("target/sms-" + System.nanoTime() + ".log");
        System.setProperty("sms.log", log.getPath());
        TabF.start();
        // First run, then the options and back: the title now offers the menu.
        TabF.key(TabF.FIRE);
        TabF.key(TabF.RIGHT);
        TabF.key(TabF.FIRE);
        TabF.waitForScene(RegisterForm.class);
        RegisterForm.instance.nameField.setText("Alice");
        TabF.key(TabF.LEFT);
        // With the list scrolled to its last row, a tap in the frame below that row selects no
        // row, and a second one runs none.
        ScrollMenu menu = MainCanvas.scrollMenu;
        Emulator.waitFor(() -> menu.active);
        TabF.key(TabF.UP);
        TabF.tap(menu.menuX + 10, menu.menuY + menu.menuHeight);
        TabF.tap(menu.menuX + 10, menu.menuY + menu.menuHeight);
        assertTrue(menu.active);
        assertEquals(menu.items.size() - 1, menu.selectedIndex);
        TabF.key(TabF.DOWN);
        TabF.menu(0);
        TabF.waitForDialog(Strings.smsSentMessage());
        assertEquals("sms://1900123\tDK alice\n", new String(Files.readAllBytes(log.toPath()), "UTF-8"));
        TabF.key(TabF.FIRE);
        assertEquals(0, org.microemu.cldc.sms.Connection.open);
        TabF.key(TabF.LEFT);
        TabF.menu(1);
        assertEquals(Strings.detailsText() + " 1900123", TabF.dialogText());
        TabF.key(TabF.FIRE);
        TabF.key(TabF.LEFT);
        TabF.menu(2);
        Emulator.waitFor(() -> Emulator.requests.contains("tel:1900123"));
        TabF.key(TabF.LEFT);
        TabF.menu(3);
        assertEquals(Strings.helpText(), TabF.dialogText());
        TabF.key(TabF.FIRE);
        // Without a number the phone cannot send it, and says so.
        RegisterForm.instance.phoneNumber = "";
        TabF.key(TabF.LEFT);
        TabF.menu(0);
        TabF.waitForDialog(Strings.smsFailedMessage());
        TabF.key(TabF.FIRE);
        assertEquals(0, org.microemu.cldc.sms.Connection.open);
        TabF.key(TabF.LEFT);
        TabF.menu(4);
        assertEquals(Strings.quitQuestion(), TabF.dialogText());
        // The tab's loop stops with it, so no frames are waited for.
        Emulator.display().keyPressed(TabF.LEFT);
        Emulator.waitFor(() -> Emulator.tabs().size() == 2);
        assertEquals("MAX 1", Emulator.tabs().getString(1));
    }
}
