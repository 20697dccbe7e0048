/*
 * Logs in with a second client already connected and opens the player list. It sends that player a
 * message through the input dialog and checks the text the peer receives, the sent dialog and that
 * the first notice is marked done.
 */
package app;

import static org.junit.Assert.*;

import app.game.GameState;
import app.game.PlayerListScreen;
import app.game.Notice;
import app.selnoVo.MainCanvas;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class PlayersTest {
    @Test
    public void aListedPlayerGetsAMessage() throws Exception {
        TabA.start(0, "");
        // The peer connects before login, so the player list built afterwards has bob as its first
        // entry.
        Peer bob = new Peer("bob");
        TabA.login("ann", "pw");
        TabA.menu(5);
        TabA.waitForScene(PlayerListScreen.class);
        assertEquals("bob", ((GameState) PlayerListScreen.instance.entries.elementAt(0)).name);

        TabA.key(TabA.FIRE);
        // FIRE on the listed player opens the input dialog, which is held in mapData. The next
        // FIRE opens its text editor.
        assertSame(MainCanvas.mapData, MainCanvas.activeDialog);
        TabA.key(TabA.FIRE);
        TabA.type("chào bob");
        TabA.key(TabA.LEFT);
        // The peer receives the typed text, prefixed with the sender's name.
        assertEquals("Tin nhắn từ ann: chào bob", bob.await(3).readUTF());
        TabA.waitForDialog("Đã gửi");
        assertTrue(((Notice) PlayerListScreen.instance.notices.elementAt(0)).done);
    }
}
