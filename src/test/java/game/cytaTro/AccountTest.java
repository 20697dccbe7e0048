/*
 * Walks the account flow in tab six's game client: registering is refused with an empty name or
 * with passwords that differ, registration then succeeds, a wrong password is refused, and the
 * login reaches the home scene with the server's data. After that, logout disconnects and two FIRE
 * presses log in again with the kept name and password.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import app.game3.HomeScreen;
import app.game3.MathUtil;
import app.game3.RegisterForm;
import app.game3.Strings;
import chen.Emulator;
import org.junit.Test;

public class AccountTest {
    @Test
    public void registerIsRefusedWithoutNameOrWithAMismatchThenRegistersLogsInLogsOutAndInAgain() throws Exception {
        TabF.start();
        TabF.toForm();
        RegisterForm form = RegisterForm.instance;

        // With nothing typed, submitting shows the empty-name message.
        TabF.key(TabF.LEFT);
        assertEquals(Strings.nameEmptyText(), TabF.dialogText());
        TabF.key(TabF.FIRE);

        TabF.key(TabF.RIGHT);
        // The name has spaces around it and a capital letter, and later the client's name is
        // "alice", so it is trimmed and lowercased along the way.
        TabF.type("  Alice ");
        TabF.key(TabF.DOWN);
        TabF.key(TabF.RIGHT);
        TabF.type("pw1");
        // The two password entries differ (pw1 and pw2), so the form shows the mismatch message.
        TabF.key(TabF.LEFT);
        TabF.key(TabF.FIRE);
        TabF.type("pw2");
        TabF.key(TabF.LEFT);
        assertEquals(Strings.mismatchMessage(), TabF.dialogText());
        TabF.key(TabF.FIRE);

        TabF.key(TabF.LEFT);
        TabF.key(TabF.FIRE);
        TabF.type("pw1");
        TabF.key(TabF.LEFT);
        TabF.waitForDialog("Đăng ký thành công");
        TabF.key(TabF.FIRE);

        // A wrong password is refused; its field is cleared and focused again.
        TabF.key(TabF.RIGHT);
        TabF.type("bad");
        TabF.key(TabF.FIRE);
        TabF.waitForDialog("Sai tên hoặc mật khẩu");
        TabF.key(TabF.FIRE);
        // After the refusal the password is empty, focus is on index 1, and the name field stays
        // disabled.
        assertEquals("", form.passwordField.getText());
        assertEquals(1, form.focusIndex);
        assertFalse(form.nameField.enabled);
        // Submitting with the cleared password gives the empty-password message instead of another
        // request.
        TabF.key(TabF.FIRE);
        assertEquals(Strings.passwordEmptyText(), TabF.dialogText());
        TabF.key(TabF.FIRE);

        TabF.key(TabF.RIGHT);
        TabF.type("pw1");
        TabF.key(TabF.FIRE);
        TabF.waitForScene(HomeScreen.class);
        Emulator.waitFor(() -> "alice".equals(TerrainMidlet.myInfo.name));
        // A newly registered account starts with 5000 gold.
        assertEquals(5000, TerrainMidlet.myInfo.gold);
        // The server's level table came and was kept in tab 6's stores.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.caption != null);
        // The level table's version byte is kept in a store, so a later login can compare it.
        assertEquals(1, MathUtil.loadByte("levelCVersion2"));

        // Logging out disconnects; the kept name and password log in again.
        TabF.menu(8);
        assertEquals(Strings.logoutQuestion(), TabF.dialogText());
        TabF.key(TabF.LEFT);
        TabF.waitForScene(RegisterForm.class);
        assertNull(TerrainMidlet.myInfo.name);
        // Logging out also stops the connection's loop.
        assertFalse(app.game3.Connection.getInstance().running);
        TabF.key(TabF.FIRE);
        TabF.key(TabF.FIRE);
        TabF.waitForScene(HomeScreen.class);
        Emulator.waitFor(() -> "alice".equals(TerrainMidlet.myInfo.name));
    }
}
