/*
 * Sends a message to a listed player and kicks a player from a room. A second client named bob
 * connects before login, so he is the first player listed. The message is checked as bob receives
 * it. The kick is checked by the text sent to him and by the room's rows falling from two to one.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import app.game3.PlayerListScreen;
import app.game3.MessageTarget;
import app.game3.PlayerInfo;
import app.game3.RoomScreen;
import app.game3.Strings;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class PlayersTest {
    @Test
    public void aListedPlayerGetsAMessageAndTheHostKicksOneFromTheRoom() throws Exception {
        TabF.start();
        Peer bob = new Peer("bob");
        TabF.login("ann", "pw");
        TabF.menu(5);
        TabF.waitForScene(PlayerListScreen.class);
        assertEquals("bob", ((PlayerInfo) PlayerListScreen.instance.players.elementAt(0)).name);
        TabF.key(TabF.FIRE);
        assertSame(MainCanvas.effects, MainCanvas.activeDialog);
        TabF.key(TabF.FIRE);
        TabF.type("chào bob");
        TabF.key(TabF.LEFT);
        assertEquals("Tin nhắn từ ann: chào bob", bob.await(3).readUTF());
        TabF.waitForDialog("Đã gửi");
        // Once the message is sent, the target's named flag is set.
        assertTrue(((MessageTarget) PlayerListScreen.instance.entries.elementAt(0)).named);
        TabF.key(TabF.FIRE);

        TabF.key(TabF.LEFT);
        TabF.toRoom();
        // The wait below expects bob's message 15 to add the room's second row.
        bob.send(15, (byte) 1);
        RoomScreen room = RoomScreen.instance;
        Emulator.waitFor(() -> room.items.size() == 2);
        TabF.key(TabF.DOWN);
        TabF.key(TabF.FIRE);
        TabF.menu(2);
        assertEquals(Strings.kickQuestion(), TabF.dialogText());
        TabF.key(TabF.LEFT);
        assertEquals("Bạn đã bị chủ phòng mời ra khỏi phòng", bob.await(3).readUTF());
        Emulator.waitFor(() -> room.items.size() == 1);
        TabF.waitForScene(RoomScreen.class);
    }
}
