/*
 * Runs tab d's copy through its registration form. The form first refuses an empty name and then
 * two passwords that differ. A registration then succeeds, and a login fails and is retried. The
 * test checks the home data and the stored level table, then logs out and logs in again with the
 * same account. The form object is kept across these steps, so its fields and state are read
 * straight after each refusal.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import app.game2.LoginScreen;
import app.game2.MathUtil;
import app.game2.HomeScreen;
import app.game2.Strings;
import chen.Emulator;
import org.junit.Test;

public class AccountTest {
    @Test
    public void registerIsRefusedWithoutNameOrWithAMismatchThenLogsInOutAndInAgain() throws Exception {
        TabD.start(0);
        TabD.toForm();
        LoginScreen form = LoginScreen.instance;

        // LEFT on the empty form is refused with the enter-name message before anything is sent.
        TabD.key(TabD.LEFT);
        assertEquals(Strings.enterNameMessage(), TabD.dialogText());
        TabD.key(TabD.FIRE);

        TabD.key(TabD.RIGHT);
        // The padded, mixed-case name is later read back as "alice", so it is trimmed and
        // lower-cased before use.
        TabD.type("  Alice ");
        TabD.key(TabD.DOWN);
        TabD.key(TabD.RIGHT);
        TabD.type("pw1");
        TabD.key(TabD.LEFT);
        TabD.key(TabD.FIRE);
        TabD.type("pw2");
        TabD.key(TabD.LEFT);
        // The first password and the confirm field differ, so registration is refused.
        assertEquals(Strings.mismatchMessage(), TabD.dialogText());
        TabD.key(TabD.FIRE);

        TabD.key(TabD.LEFT);
        // Only the confirm field is retyped, now matching pw1, and registration succeeds.
        TabD.key(TabD.FIRE);
        TabD.type("pw1");
        TabD.key(TabD.LEFT);
        TabD.waitForDialog("Đăng ký thành công");
        TabD.key(TabD.FIRE);

        // A wrong password is refused; its field is cleared and focused again.
        TabD.key(TabD.RIGHT);
        TabD.type("bad");
        TabD.key(TabD.FIRE);
        TabD.waitForDialog("Sai tên hoặc mật khẩu");
        TabD.key(TabD.FIRE);
        assertEquals("", form.passwordField.getText());
        // After the refusal the form is in state 1 with the name field inactive, so the password
        // field has the focus.
        assertEquals(1, form.state);
        assertFalse(form.nameField.active);
        // FIRE with the cleared password asks for one instead of sending.
        TabD.key(TabD.FIRE);
        assertEquals(Strings.enterPasswordMessage(), TabD.dialogText());
        TabD.key(TabD.FIRE);

        TabD.key(TabD.RIGHT);
        TabD.type("pw1");
        TabD.key(TabD.FIRE);
        TabD.waitForScene(HomeScreen.class);
        Emulator.waitFor(() -> "alice".equals(TerrainMidlet.myInfo.name));
        // After login the player's level reads 5000.
        assertEquals(5000, TerrainMidlet.myInfo.level);
        // The server's level table came and was kept in tab d's stores.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.caption != null);
        // Version 1 of the table is stored under its own record name.
        assertEquals(1, MathUtil.readByte("levelCVersion2"));

        // Logging out asks, then the start screen comes back; the same account logs in again.
        TabD.menu(8);
        assertEquals(Strings.logoutQuestion(), TabD.dialogText());
        TabD.key(TabD.LEFT);
        TabD.waitForScene(LoginScreen.class);
        // Logging out clears the player's name.
        assertNull(TerrainMidlet.myInfo.name);
        // Only the password is typed again. The successful login shows that the form still holds
        // the name.
        TabD.key(TabD.FIRE);
        TabD.key(TabD.DOWN);
        TabD.key(TabD.RIGHT);
        TabD.type("pw1");
        TabD.key(TabD.FIRE);
        TabD.waitForScene(HomeScreen.class);
        Emulator.waitFor(() -> "alice".equals(TerrainMidlet.myInfo.name));
    }
}
