/*
 * Drives the login form of the tab-b game through a whole account life. Empty fields are refused.
 * The account is then registered through the menu, a wrong password is rejected and the correct
 * one logs in. Logging out and back in must open a fresh session. Stopping the stub server last
 * must bring up the disconnect dialog, return to the start screen and clear the player's name.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import app.MathUtil;
import app.StatLabels;
import app.HomeScreen;
import app.StartScreen;
import chen.Emulator;
import org.junit.Test;

public class AccountTest {
    @Test
    public void emptyFieldsAndAWrongPasswordAreRefusedThenLogsInOutAndInAgainTillTheServerGoes() throws Exception {
        TabB.start(0, "");
        TabB.toForm();
        StartScreen form = StartScreen.instance;
        // FIRE on the untouched form is refused with the name-required message.
        TabB.key(TabB.FIRE);
        assertEquals(StatLabels.nameRequired(), TabB.dialogText());
        TabB.key(TabB.FIRE);
        TabB.key(TabB.RIGHT);
        // The name is typed with surrounding spaces; the later check expects it trimmed and
        // lower-cased.
        TabB.type("  Dana ");
        TabB.key(TabB.DOWN);
        TabB.key(TabB.FIRE);
        // FIRE on the second field with nothing typed there gives this message.
        assertEquals(StatLabels.confirmNameEmpty(), TabB.dialogText());
        TabB.key(TabB.FIRE);

        // Registered through the menu, with the password typed twice.
        TabB.key(TabB.RIGHT);
        TabB.type("pw");
        TabB.key(TabB.LEFT);
        // Menu entry 0 registers; the password is asked a second time before sending.
        TabB.menu(0);
        TabB.key(TabB.FIRE);
        TabB.type("pw");
        TabB.key(TabB.LEFT);
        TabB.waitForDialog("Đăng ký thành công");
        TabB.key(TabB.FIRE);

        // A wrong password is refused; its field is cleared and focused again.
        TabB.key(TabB.RIGHT);
        TabB.type("bad");
        TabB.key(TabB.FIRE);
        TabB.waitForDialog("Sai tên hoặc mật khẩu");
        TabB.key(TabB.FIRE);
        // After the refusal the password field is emptied, focus stays on index 1 and the name
        // field stays disabled.
        assertEquals("", form.valueField.getText());
        assertEquals(1, form.index);
        assertFalse(form.nameField.enabled);
        TabB.key(TabB.RIGHT);
        TabB.type("pw");
        TabB.key(TabB.FIRE);
        TabB.waitForScene(HomeScreen.class);
        // The label is waited for as well, since it arrives after the name.
        Emulator.waitFor(() -> "dana".equals(TerrainMidlet.myInfo.name) && TerrainMidlet.myInfo.label != null);
        // A new player starts with 5000.
        assertEquals(5000, TerrainMidlet.myInfo.turn);
        // The server's level table came and was kept in tab b's stores.
        assertEquals(1, MathUtil.loadByte("levelCVersion2"));

        // Logging out closes the connection; logging in again opens a new one.
        TabB.menu(8);
        TabB.key(TabB.LEFT);
        TabB.waitForScene(StartScreen.class);
        assertNull(TerrainMidlet.myInfo.name);
        // With no typing, two FIRE presses log in again from the start screen.
        TabB.key(TabB.FIRE);
        TabB.key(TabB.FIRE);
        TabB.waitForScene(HomeScreen.class);
        Emulator.waitFor(() -> "dana".equals(TerrainMidlet.myInfo.name));

        TabB.server.stop();
        TabB.waitForDialog(StatLabels.disconnectedMessage());
        // The disconnect leaves the start screen as the game scene.
        assertSame(StartScreen.instance, MainCanvas.gameScene);
        assertNull(TerrainMidlet.myInfo.name);
    }
}
