/*
 * Logs in after a peer has joined, so the peer is first in the player list, then sends it a
 * message through the input dialog and checks that the peer receives the text with the sender's
 * name and that the contact is marked as messaged.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import chen.Peer;
import game2.Player;
import game2.ContactEntry;
import game2.PlayerList;
import org.junit.Test;

public class PlayersTest {
    @Test
    public void aListedPlayerGetsAMessage() throws Exception {
        TabE.start(0, "");
        // The peer is made before login, so it is already listed when the player list opens.
        Peer bob = new Peer("bob");
        TabE.login("ann", "pw");
        TabE.menu(5);
        TabE.waitForScene(PlayerList.class);
        assertEquals("bob", ((Player) PlayerList.instance.players.elementAt(0)).name);
        TabE.key(TabE.FIRE);
        assertSame(GameCanvas.inputDialog, GameCanvas.activeDialog);
        TabE.key(TabE.FIRE);
        TabE.type("chào bob");
        TabE.key(TabE.LEFT);
        assertEquals("Tin nhắn từ ann: chào bob", bob.await(3).readUTF());
        TabE.waitForDialog("Đã gửi");
        assertTrue(((ContactEntry) PlayerList.instance.entries.elementAt(0)).messaged);
    }
}
