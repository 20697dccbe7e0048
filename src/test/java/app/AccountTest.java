/*
 * Drives tab a's start form with key presses alone. It checks refusals for an empty name and for a
 * confirmation that does not match, then a successful registration, then a wrong password that is
 * refused. Last comes a login that reaches the home menu and brings the player's data and the
 * level table.
 */
package app;

import static org.junit.Assert.*;

import app.game.GameMenu;
import app.game.InputScreen;
import app.game.Strings;
import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;
import chen.Emulator;
import org.junit.Test;

public class AccountTest {
    @Test
    public void registerIsRefusedWithoutNameOrWithAMismatchThenRegistersAndLogsIn() throws Exception {
        TabA.start(0, "");
        TabA.toForm();
        InputScreen form = InputScreen.instance;

        // The name field is still empty, so the left soft key is refused at once with a local
        // message.
        TabA.key(TabA.LEFT);
        assertEquals(Strings.emptyNameMessage(), TabA.dialogText());
        TabA.key(TabA.FIRE);

        TabA.key(TabA.RIGHT);
        // The padded, capitalised name is expected to come back as "alice" after login.
        TabA.type("  Alice ");
        TabA.key(TabA.DOWN);
        TabA.key(TabA.RIGHT);
        TabA.type("pw1");
        TabA.key(TabA.LEFT);
        TabA.key(TabA.FIRE);
        TabA.type("pw2");
        TabA.key(TabA.LEFT);
        assertEquals(Strings.mismatchMessage(), TabA.dialogText());
        TabA.key(TabA.FIRE);

        TabA.key(TabA.LEFT);
        TabA.key(TabA.FIRE);
        TabA.type("pw1");
        TabA.key(TabA.LEFT);
        TabA.waitForDialog("Đăng ký thành công");
        TabA.key(TabA.FIRE);

        // A wrong password is refused; its field is cleared and focused again.
        TabA.key(TabA.RIGHT);
        TabA.type("bad");
        TabA.key(TabA.FIRE);
        TabA.waitForDialog("Sai tên hoặc mật khẩu");
        TabA.key(TabA.FIRE);
        // After the refusal the password field is empty and focused (focus 1), and the name field
        // can no longer be edited.
        assertEquals("", form.valueField.getText());
        assertEquals(1, form.focus);
        assertFalse(form.nameField.editable);
        // Submitting that cleared field is refused locally before anything is sent.
        TabA.key(TabA.FIRE);
        assertEquals(Strings.emptyValueMessage(), TabA.dialogText());
        TabA.key(TabA.FIRE);

        TabA.key(TabA.RIGHT);
        TabA.type("pw1");
        TabA.key(TabA.FIRE);
        TabA.waitForScene(GameMenu.class);
        Emulator.waitFor(() -> "alice".equals(TerrainMidlet.myInfo.name));
        assertEquals(5000, TerrainMidlet.myInfo.gold);
        // The server's level table came and was kept in tab a's stores.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.caption != null);
        // The version byte kept under this key reads back as 1.
        assertEquals(1, app.game.GameUtil.loadByte("levelCVersion2"));
    }
}
