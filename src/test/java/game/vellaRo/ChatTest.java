/*
 * Has a peer join room 1 before ann logs in and enters it. The peer starts the battle, which opens
 * on ann's side too. Chat lines then go out from ann through the server and back in from the peer,
 * each shown with its sender's name.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import chen.Emulator;
import chen.Peer;
import game2.BattleScreen;
import org.junit.Test;

public class ChatTest {
    /**
     * The private chat list of the open battle screen, read by reflection.
     */
    private static Vector chat() throws Exception {
        Field f = BattleScreen.class.getDeclaredField("chat");
        f.setAccessible(true);
        return (Vector) f.get(BattleScreen.instance);
    }

    @Test
    public void battleTheHostStartsOpensForTheRoomWhoseChatGoesBothWays() throws Exception {
        TabE.start(0, "");
        Peer bob = new Peer("bob");
        bob.send(15, (byte) 1);
        bob.await(14);
        TabE.login("ann", "pw");
        TabE.toRoom();
        // The host starts the battle: it opens for everyone in the room.
        bob.send(21, 1);
        bob.send(22, true);
        TabE.waitForScene(BattleScreen.class);
        assertEquals(2, BattleScreen.instance.state);
        // The left key opens the chat line, moving state from 2 to 3.
        TabE.key(TabE.LEFT);
        assertEquals(3, BattleScreen.instance.state);
        // A blank line is not sent.
        TabE.key(TabE.LEFT);
        assertEquals(3, BattleScreen.instance.state);
        TabE.key(TabE.FIRE);
        TabE.type("xin chào");
        TabE.key(TabE.LEFT);
        assertEquals(2, BattleScreen.instance.state);
        // The peer receives message 16 holding the sender's id, then the text.
        DataInputStream line = bob.await(16);
        assertEquals(TerrainMidlet.myInfo.playerId, line.readInt());
        assertEquals("xin chào", line.readUTF());
        bob.send(20, "chào ann");
        Emulator.waitFor(() -> chat().contains("bob: chào ann"));
        // Ann's own line was added first, with her name before it.
        assertEquals("ann: xin chào", chat().elementAt(0));
    }
}
