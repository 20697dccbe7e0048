/*
 * Has a peer join room 1 and start a battle as host, which opens the battle scene for tab a. Chat
 * is then checked in both directions, including that a blank line is never sent.
 */
package app;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import app.game.BattleState;
import app.selnoVo.TerrainMidlet;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class ChatTest {
    /**
     * Reads BattleState's private chat vector, whose entries are lines of the form "name: text".
     */
    private static Vector chat() throws Exception {
        Field f = BattleState.class.getDeclaredField("chat");
        f.setAccessible(true);
        return (Vector) f.get(BattleState.instance);
    }

    @Test
    public void battleTheHostStartsOpensForTheRoomWhoseChatGoesBothWays() throws Exception {
        TabA.start(0, "");
        Peer bob = new Peer("bob");
        // Bob joins and waits for message 14 before ann logs in, so he is already in the room she
        // enters.
        bob.send(15, (byte) 1);
        bob.await(14);
        TabA.login("ann", "pw");
        TabA.toRoom();
        // The host starts the battle: it opens for everyone in the room.
        bob.send(21, 1);
        bob.send(22, true);
        TabA.waitForScene(BattleState.class);
        assertEquals(2, BattleState.instance.mode);

        TabA.key(TabA.LEFT);
        assertEquals(3, BattleState.instance.mode);
        // A blank line is not sent.
        TabA.key(TabA.LEFT);
        assertEquals(3, BattleState.instance.mode);
        TabA.key(TabA.FIRE);
        TabA.type("xin chào");
        TabA.key(TabA.LEFT);
        assertEquals(2, BattleState.instance.mode);
        // The line reaches bob as message 16: the sender's player id as an int, then the text as
        // UTF.
        DataInputStream line = bob.await(16);
        assertEquals(TerrainMidlet.myInfo.playerId, line.readInt());
        assertEquals("xin chào", line.readUTF());

        bob.send(20, "chào ann");
        Emulator.waitFor(() -> chat().contains("bob: chào ann"));
        // Ann's own line is stored first, at index 0, ahead of bob's reply.
        assertEquals("ann: xin chào", chat().elementAt(0));
    }
}
