/*
 * Opens the player list from the home menu, picks its first player and sends them a typed message.
 * The peer receives it with the sender's name in front, a sent notice appears and the matching
 * recipient is marked as messaged.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import app.GameState2;
import app.PlayerListScreen;
import app.Recipient;
import chen.Peer;
import org.junit.Test;

public class PlayersTest {
    @Test
    public void aListedPlayerGetsAMessage() throws Exception {
        TabB.start(0, "");
        // The peer connects before the login, and the opened list is expected to show it as the
        // first entry.
        Peer bob = new Peer("bob");
        TabB.login("ann", "pw");
        TabB.menu(5);
        TabB.waitForScene(PlayerListScreen.class);
        assertEquals("bob", ((GameState2) PlayerListScreen.instance.entries.elementAt(0)).name);
        TabB.key(TabB.FIRE);
        assertSame(MainCanvas.optionsScreen, MainCanvas.activeOverlay);
        TabB.key(TabB.FIRE);
        TabB.type("chào bob");
        TabB.key(TabB.LEFT);
        assertEquals("Tin nhắn từ ann: chào bob", bob.await(3).readUTF());
        TabB.waitForDialog("Đã gửi");
        assertTrue(((Recipient) PlayerListScreen.instance.notices.elementAt(0)).messaged);
    }
}
