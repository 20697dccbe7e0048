/*
 * Connects a second peer before logging in so that it is listed first among the players. The test
 * sends that peer a typed message through the input box and checks the text received, the sent
 * mark and the confirmation. A second send straight afterwards is refused while the frame timer is
 * still running.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import app.game2.MessageTarget;
import app.game2.PlayerInfo;
import app.game2.PlayerScreen;
import app.game2.Strings;
import chen.Peer;
import org.junit.Test;

public class PlayersTest {
    @Test
    public void aListedPlayerGetsAMessageAndTheNextOneWaits() throws Exception {
        TabD.start(0);
        Peer bob = new Peer("bob");
        TabD.login("ann", "pw");
        TabD.menu(5);
        TabD.waitForScene(PlayerScreen.class);
        assertEquals("bob", ((PlayerInfo) PlayerScreen.instance.entries.elementAt(0)).name);

        TabD.key(TabD.FIRE);
        assertSame(GameCanvas.inputDialog, GameCanvas.currentDialog);
        TabD.key(TabD.FIRE);
        TabD.type("chào bob");
        TabD.key(TabD.LEFT);
        assertEquals("Tin nhắn từ ann: chào bob", bob.await(3).readUTF());
        TabD.waitForDialog("Đã gửi");
        assertTrue(((MessageTarget) PlayerScreen.instance.notices.elementAt(0)).sent);
        TabD.key(TabD.FIRE);

        // Right after a message, the next one is refused.
        assertTrue(GameCanvas.frameTimer > 0);
        TabD.key(TabD.FIRE);
        assertEquals(Strings.waitBeforeSendingMessage(), TabD.dialogText());
    }
}
