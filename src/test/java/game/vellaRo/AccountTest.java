/*
 * Walks the register and login form of copy e by keys, checking each refusal and its message box
 * along the way. The refusals are an empty name, mismatched passwords and a wrong password. A
 * correct login reaches the session scene with the server's starting gold, and the level table it
 * sends is kept in copy e's stores.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import chen.Emulator;
import game2.StartScreen;
import game2.Session;
import game2.Strings;
import org.junit.Test;

public class AccountTest {
    @Test
    public void registerIsRefusedWithoutNameOrWithAMismatchThenRegistersAndLogsIn() throws Exception {
        TabE.start(0, "");
        TabE.toForm();
        StartScreen form = StartScreen.instance;

        // The left key submits the form; with the name still empty, registering is refused.
        TabE.key(TabE.LEFT);
        assertEquals(Strings.nameRequired(), TabE.dialogText());
        TabE.key(TabE.FIRE);

        TabE.key(TabE.RIGHT);
        // The spaces and capital in the typed name are expected to be dropped, since the logged-in
        // name checked below is "alice".
        TabE.type("  Alice ");
        TabE.key(TabE.DOWN);
        TabE.key(TabE.RIGHT);
        TabE.type("pw1");
        TabE.key(TabE.LEFT);
        TabE.key(TabE.FIRE);
        TabE.type("pw2");
        TabE.key(TabE.LEFT);
        assertEquals(Strings.mismatchMessage(), TabE.dialogText());
        TabE.key(TabE.FIRE);

        // Only the confirmation field is typed again; name and first password are kept from
        // before.
        TabE.key(TabE.LEFT);
        TabE.key(TabE.FIRE);
        TabE.type("pw1");
        TabE.key(TabE.LEFT);
        TabE.waitForDialog("Đăng ký thành công");
        TabE.key(TabE.FIRE);

        // A wrong password is refused; its field is cleared and focused again.
        TabE.key(TabE.RIGHT);
        TabE.type("bad");
        TabE.key(TabE.FIRE);
        TabE.waitForDialog("Sai tên hoặc mật khẩu");
        TabE.key(TabE.FIRE);
        assertEquals("", form.passwordInput.getText());
        assertEquals(1, form.mode);
        assertFalse(form.nameInput.enabled);
        // Firing with the password field now empty warns instead of sending.
        TabE.key(TabE.FIRE);
        assertEquals(Strings.noCodeWarning(), TabE.dialogText());
        TabE.key(TabE.FIRE);

        TabE.key(TabE.RIGHT);
        TabE.type("pw1");
        TabE.key(TabE.FIRE);
        TabE.waitForScene(Session.class);
        Emulator.waitFor(() -> "alice".equals(TerrainMidlet.myInfo.name));
        assertEquals(5000, TerrainMidlet.myInfo.gold);
        // The server's level table came and was kept in copy e's stores.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.caption != null);
        // The stored version byte of 1 shows the level table was saved under copy e's key.
        assertEquals(1, game2.GameUtil.loadByte("levelCVersion2"));
    }
}
