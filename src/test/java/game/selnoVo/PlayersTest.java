/*
 * Peer bob appears in the player list. A message typed for him reaches him as message 3, prefixed
 * with the sender, and its notice is marked done. The guide then lists three entries, a menu
 * choice turns it to page 2, and RIGHT leaves the page as it is.
 */
package game.selnoVo;

import static org.junit.Assert.*;

import chen.Emulator;
import chen.Peer;
import game.PlayerInfo;
import game.GuideScreen;
import game.Notice;
import game.PlayerListScreen;
import game.HomeScreen;
import org.junit.Test;

public class PlayersTest {
    @Test
    public void aListedPlayerGetsAMessageAndTheGuideTurnsToAChosenPage() throws Exception {
        TabC.start(0, "");
        // Bob connects before the login, so he is already in the list that opens.
        Peer bob = new Peer("bob");
        TabC.login("ann", "pw");
        TabC.menu(5);
        TabC.waitForScene(PlayerListScreen.class);
        assertEquals("bob", ((PlayerInfo) PlayerListScreen.instance.entries.elementAt(0)).playerName);
        TabC.key(TabC.FIRE);
        assertSame(GameCanvas.inputDialog, GameCanvas.activeScreen);
        TabC.key(TabC.FIRE);
        TabC.type("chào bob");
        TabC.key(TabC.LEFT);
        // The text bob receives is the one shown to receivers, with ann's name in front.
        assertEquals("Tin nhắn từ ann: chào bob", bob.await(3).readUTF());
        TabC.waitForDialog("Đã gửi");
        assertTrue(((Notice) PlayerListScreen.instance.notices.elementAt(0)).done);
        TabC.key(TabC.FIRE);
        TabC.key(TabC.LEFT);
        TabC.waitForScene(HomeScreen.class);

        TabC.menu(6);
        TabC.waitForScene(GuideScreen.class);
        GuideScreen guide = GuideScreen.instance;
        assertEquals(3, guide.entries.size());
        assertEquals(0, guide.count);
        TabC.key(TabC.FIRE);
        TabC.menu(2);
        assertEquals(2, guide.count);
        assertEquals("Pháp sư: Phép thuật mạnh", guide.entries.elementAt(2));
        // RIGHT does not turn the page.
        TabC.key(TabC.RIGHT);
        assertEquals(2, guide.count);
        TabC.key(TabC.LEFT);
        TabC.waitForScene(HomeScreen.class);
    }
}
