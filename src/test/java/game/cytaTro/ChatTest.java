/*
 * Checks chat in a battle that another player starts. A Peer sends its requests first, then the
 * tab logs in and enters the room. The peer's two requests open the battle scene on the tab. The
 * test sends a line from the tab, reads it on the peer's socket, and replies. The private chat
 * vector is read by reflection.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import app.game3.BattleScreen;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class ChatTest {
    private static Vector chat() throws Exception {
        Field f = BattleScreen.class.getDeclaredField("chat");
        f.setAccessible(true);
        return (Vector) f.get(BattleScreen.instance);
    }

    @Test
    public void battleTheHostStartsOpensForTheRoomWhoseChatGoesBothWays() throws Exception {
        TabF.start();
        Peer bob = new Peer("bob");
        bob.send(15, (byte) 1);
        bob.await(14);
        TabF.login("ann", "pw");
        TabF.toRoom();
        // The host starts the battle: it opens for everyone in the room.
        bob.send(21, 1);
        // The tab switches to the battle scene only after both requests, with the battle in mode
        // 2.
        bob.send(22, true);
        TabF.waitForScene(BattleScreen.class);
        assertEquals(2, BattleScreen.instance.mode);
        TabF.key(TabF.LEFT);
        assertEquals(3, BattleScreen.instance.mode);
        // A blank line is not sent.
        TabF.key(TabF.LEFT);
        assertEquals(3, BattleScreen.instance.mode);
        TabF.key(TabF.FIRE);
        TabF.type("xin chào");
        TabF.key(TabF.LEFT);
        assertEquals(2, BattleScreen.instance.mode);
        DataInputStream line = bob.await(16);
        // The line arrives on the peer as the sender's player id and then the text.
        assertEquals(TerrainMidlet.myInfo.playerId, line.readInt());
        assertEquals("xin chào", line.readUTF());
        bob.send(20, "chào ann");
        Emulator.waitFor(() -> chat().contains("bob: chào ann"));
        // The tab's own line comes first, ahead of the peer's reply, each with the speaker's name
        // in front.
        assertEquals("ann: xin chào", chat().elementAt(0));
    }
}
