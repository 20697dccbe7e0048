/*
 * A peer joins before login and later starts the battle with its own messages once this player is
 * in the room. The test checks the switch between battle view 2 and chat entry 3 and that a blank
 * line is not sent. It also checks that a sent line reaches the peer with the sender's id, and
 * that the peer's reply shows in the battle's private chat list.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import app.game2.BattleScreen;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class ChatTest {
    /**
     * Reads the private chat Vector of the current battle screen through reflection.
     */
    private static Vector chat() throws Exception {
        Field f = BattleScreen.class.getDeclaredField("chat");
        f.setAccessible(true);
        return (Vector) f.get(BattleScreen.instance);
    }

    @Test
    public void battleTheHostStartsOpensForTheRoomWhoseChatGoesBothWays() throws Exception {
        TabD.start(0);
        Peer bob = new Peer("bob");
        bob.send(15, (byte) 1);
        // The peer waits for its reply 14 before login, so it is already in place when this player
        // enters the room.
        bob.await(14);
        TabD.login("ann", "pw");
        TabD.toRoom();
        // The host starts the battle: it opens for everyone in the room.
        bob.send(21, 1);
        bob.send(22, true);
        TabD.waitForScene(BattleScreen.class);
        assertEquals(2, BattleScreen.instance.viewMode);

        TabD.key(TabD.LEFT);
        // LEFT switches from battle view 2 to chat entry 3.
        assertEquals(3, BattleScreen.instance.viewMode);
        // A blank line is not sent.
        TabD.key(TabD.LEFT);
        assertEquals(3, BattleScreen.instance.viewMode);
        TabD.key(TabD.FIRE);
        TabD.type("xin chào");
        TabD.key(TabD.LEFT);
        assertEquals(2, BattleScreen.instance.viewMode);
        // The peer reads the line as an int sender id followed by the UTF text.
        DataInputStream line = bob.await(16);
        assertEquals(TerrainMidlet.myInfo.id, line.readInt());
        assertEquals("xin chào", line.readUTF());

        bob.send(20, "chào ann");
        Emulator.waitFor(() -> chat().contains("bob: chào ann"));
        // The own line comes first, in the form "name: text", ahead of the peer's reply.
        assertEquals("ann: xin chào", chat().elementAt(0));
    }
}
