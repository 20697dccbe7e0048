/*
 * Takes one account through the start screen. Registration is refused for an empty name, for
 * passwords that differ and for an empty re-typed password, and then succeeds. A login with a
 * wrong password is refused, and the right one reaches the home screen with the player info the
 * server sent. Logging out asks first and returns to the start screen, where the same account logs
 * in again. Every step reads or drives shared static state, so the order of the steps matters:
 * StartScreen.instance, the GameCanvas screens and TerrainMidlet.myInfo.
 */
package game.selnoVo;

import static org.junit.Assert.*;

import chen.Emulator;
import game.HomeScreen;
import game.StartScreen;
import game.MathUtil;
import game.Strings;
import org.junit.Test;

public class AccountTest {
    @Test
    public void registerIsRefusedWithoutNameOrWithAMismatchThenLogsInOutAndInAgain() throws Exception {
        TabC.start(0, "");
        TabC.toForm();
        StartScreen form = StartScreen.instance;

        // The left soft key with the name field still empty brings up the empty-name dialog at
        // once, without a server round trip, and FIRE closes it.
        TabC.key(TabC.LEFT);
        assertEquals(Strings.emptyNameMessage(), TabC.dialogText());
        TabC.key(TabC.FIRE);

        TabC.key(TabC.RIGHT);
        // The name is typed padded and capitalised, but the later wait expects playerName "alice",
        // so what comes back from this entry is trimmed and lower-cased.
        TabC.type("  Alice ");
        TabC.key(TabC.DOWN);
        TabC.key(TabC.RIGHT);
        TabC.type("pw1");
        TabC.key(TabC.LEFT);
        TabC.key(TabC.FIRE);
        TabC.type("pw2");
        TabC.key(TabC.LEFT);
        assertEquals(Strings.mismatchMessage(), TabC.dialogText());
        TabC.key(TabC.FIRE);

        // An empty re-typed password is named, and its OK goes back to the field.
        TabC.key(TabC.LEFT);
        TabC.key(TabC.LEFT);
        assertEquals(Strings.emptyRetypeMessage(), TabC.dialogText());
        TabC.key(TabC.FIRE);
        assertSame(GameCanvas.inputDialog, GameCanvas.activeScreen);
        TabC.key(TabC.FIRE);
        TabC.type("pw1");
        TabC.key(TabC.LEFT);
        // Registration goes through the server, so the test waits for the result dialog instead of
        // asserting at once.
        TabC.waitForDialog("Đăng ký thành công");
        TabC.key(TabC.FIRE);

        // A wrong password is refused; its field is cleared and focused again.
        TabC.key(TabC.RIGHT);
        TabC.type("bad");
        TabC.key(TabC.FIRE);
        TabC.waitForDialog("Sai tên hoặc mật khẩu");
        TabC.key(TabC.FIRE);
        // After the refusal the password field is empty, focus index 1 is on it, and the name
        // field is locked.
        assertEquals("", form.valueField.getText());
        assertEquals(1, form.focus);
        assertFalse(form.nameField.editable);
        TabC.key(TabC.FIRE);
        assertEquals(Strings.emptyPasswordMessage(), TabC.dialogText());
        TabC.key(TabC.FIRE);

        TabC.key(TabC.RIGHT);
        TabC.type("pw1");
        TabC.key(TabC.FIRE);
        TabC.waitForScene(HomeScreen.class);
        // Player info arrives asynchronously, so the test polls until both the name and the
        // caption are set.
        Emulator.waitFor(() -> "alice".equals(TerrainMidlet.myInfo.playerName) && TerrainMidlet.myInfo.caption != null);
        assertEquals(5000, TerrainMidlet.myInfo.gold);
        // The server's level table came and was kept in tab c's stores.
        assertEquals(1, MathUtil.loadByte("levelCVersion2"));

        // Logging out asks, then the start screen logs in again.
        TabC.menu(8);
        assertEquals(Strings.logoutQuestion(), TabC.dialogText());
        TabC.key(TabC.LEFT);
        TabC.waitForScene(StartScreen.class);
        // Logout clears playerName, and the later wait shows it is set again only by the second
        // login.
        assertNull(TerrainMidlet.myInfo.playerName);
        // Only the password is typed again, and the login still comes back as alice, so the name
        // entered earlier is kept.
        TabC.key(TabC.FIRE);
        TabC.key(TabC.DOWN);
        TabC.key(TabC.RIGHT);
        TabC.type("pw1");
        TabC.key(TabC.FIRE);
        TabC.waitForScene(HomeScreen.class);
        Emulator.waitFor(() -> "alice".equals(TerrainMidlet.myInfo.playerName));
    }
}
