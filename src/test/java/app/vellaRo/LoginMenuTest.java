package app.vellaRo;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import app.StatLabels;
import app.StartScreen;
import chen.Emulator;
import org.junit.Test;

public class LoginMenuTest {
    @Test
    public void loginMenuSendsTheTextMessageCallsShowsHelpAndQuits() throws Exception {
        // A log name that is new on each run keeps older content out of the exact comparison
        // below, and the sms.log property tells the device where sent texts are written.
        File log = new File("target/sms-" + System.nanoTime() + ".log");
        System.setProperty("sms.log", log.getPath());
        TabB.start(0, "");
        // First run, then the options and back: the title now offers the menu.
        TabB.key(TabB.FIRE);
        TabB.key(TabB.RIGHT);
        TabB.key(TabB.FIRE);
        TabB.waitForScene(StartScreen.class);
        StartScreen.instance.nameField.setText("Alice");
        TabB.key(TabB.LEFT);
        TabB.menu(1);
        TabB.waitForDialog(StatLabels.infoMessage());
        // The name typed as "Alice" goes out lowercased after the registration word, with a tab
        // between the address and the body.
        assertEquals("sms://1900123\tDK alice\n", new String(Files.readAllBytes(log.toPath()), "UTF-8"));
        // The open-connection count is back at 0 once the send is done.
        assertEquals(0, org.microemu.cldc.sms.Connection.open);
        TabB.key(TabB.FIRE);
        TabB.key(TabB.LEFT);
        TabB.menu(2);
        // The call entry goes through platformRequest, which Emulator records instead of dialling.
        Emulator.waitFor(() -> Emulator.requests.contains("tel:1900123"));
        TabB.key(TabB.LEFT);
        TabB.menu(3);
        assertEquals(StatLabels.helpText(), TabB.dialogText());
        TabB.key(TabB.FIRE);
        // Without a number the phone cannot send it, and says so.
        StartScreen.instance.phone = "";
        TabB.key(TabB.LEFT);
        TabB.menu(1);
        TabB.waitForDialog(StatLabels.errorMessage());
        assertEquals(0, org.microemu.cldc.sms.Connection.open);
        TabB.key(TabB.FIRE);
        TabB.key(TabB.LEFT);
        TabB.menu(4);
        assertEquals(StatLabels.quitQuestion(), TabB.dialogText());
        Emulator.display().keyPressed(TabB.LEFT);
        // Confirming quit closes this tab, and the tabs list then holds a single row.
        Emulator.waitFor(() -> Emulator.tabs().size() == 1);
    }
}
