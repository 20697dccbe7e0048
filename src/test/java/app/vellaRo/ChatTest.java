/*
 * Checks battle chat both ways. A peer joins the room before login and starts the battle as host,
 * and the battle opens for this player too. LEFT toggles the chat input, and a blank line is not
 * sent. A typed line reaches the peer as an int followed by a UTF string. The peer's reply appears
 * in the private chat vector, read here through reflection.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import app.BattleScene;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class ChatTest {
    private static Vector chat() throws Exception {
        // The chat field is private, so it is read through reflection from the current battle
        // scene.
        Field f = BattleScene.class.getDeclaredField("chat");
        f.setAccessible(true);
        return (Vector) f.get(BattleScene.instance);
    }

    @Test
    public void battleTheHostStartsOpensForTheRoomWhoseChatGoesBothWays() throws Exception {
        TabB.start(0, "");
        Peer bob = new Peer("bob");
        // The peer joins before this player logs in, so it is already in the room on arrival.
        bob.send(15, (byte) 1);
        bob.await(14);
        TabB.login("ann", "pw");
        TabB.toRoom();
        // The host starts the battle: it opens for everyone in the room.
        bob.send(21, 1);
        bob.send(22, true);
        TabB.waitForScene(BattleScene.class);
        // Mode 2 is the running battle; LEFT switches to mode 3, the chat input.
        assertEquals(2, BattleScene.instance.mode);
        TabB.key(TabB.LEFT);
        assertEquals(3, BattleScene.instance.mode);
        // A blank line is not sent.
        TabB.key(TabB.LEFT);
        assertEquals(3, BattleScene.instance.mode);
        TabB.key(TabB.FIRE);
        TabB.type("xin chào");
        TabB.key(TabB.LEFT);
        // Sending returns the scene to mode 2.
        assertEquals(2, BattleScene.instance.mode);
        DataInputStream line = bob.await(16);
        // The message carries the player's mode as an int, then the text.
        assertEquals(TerrainMidlet.myInfo.mode, line.readInt());
        assertEquals("xin chào", line.readUTF());
        bob.send(20, "chào ann");
        Emulator.waitFor(() -> chat().contains("bob: chào ann"));
        // The player's own line is first, prefixed with the sender's name.
        assertEquals("ann: xin chào", chat().elementAt(0));
    }
}
