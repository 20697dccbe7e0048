/*
 * A second peer, bob, sits in the room while ann starts a battle as host. Chat works both ways:
 * mode flips between 2 and 3 for chat entry, a blank line is not sent, and a typed line reaches
 * bob as message 16. Bob's message 20 appears in the chat vector. The item bar then bursts a
 * landed crate. chat() reads BattleScreen's private chat vector through reflection.
 */
package game.selnoVo;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import chen.Emulator;
import chen.Peer;
import game.BattleScreen;
import game.UpgradeScreen;
import game.Spawn;
import org.junit.Test;

public class ChatTest {
    /**
     * The field is read on every call, so a vector that has been replaced is still seen.
     */
    private static Vector chat() throws Exception {
        Field f = BattleScreen.class.getDeclaredField("chat");
        f.setAccessible(true);
        return (Vector) f.get(BattleScreen.instance);
    }

    @Test
    public void battleTheHostStartsOpensForTheRoomWhoseChatGoesBothWaysAndWhoseItemBarBurstsACrate() throws Exception {
        TabC.start(0, "");
        Peer bob = new Peer("bob");
        // Bob's reply 14 is awaited before ann logs in, so his message 15 has been handled first.
        bob.send(15, (byte) 1);
        bob.await(14);
        TabC.login("ann", "pw");
        TabC.toRoom();
        // The host starts the battle: it opens for everyone in the room.
        bob.send(21, 1);
        bob.send(22, true);
        TabC.waitForScene(BattleScreen.class);
        BattleScreen battle = BattleScreen.instance;
        assertEquals(2, battle.mode);
        // LEFT in mode 2 opens chat entry (mode 3), and LEFT on an empty line leaves the mode as
        // it is.
        TabC.key(TabC.LEFT);
        assertEquals(3, battle.mode);
        // A blank line is not sent.
        TabC.key(TabC.LEFT);
        assertEquals(3, battle.mode);
        TabC.key(TabC.FIRE);
        TabC.type("xin chào");
        TabC.key(TabC.LEFT);
        assertEquals(2, battle.mode);
        // The fields are read in the order they were written: the sender's id as an int, then the
        // text as UTF.
        DataInputStream line = bob.await(16);
        assertEquals(TerrainMidlet.myInfo.playerId, line.readInt());
        assertEquals("xin chào", line.readUTF());
        bob.send(20, "chào ann");
        Emulator.waitFor(() -> chat().contains("bob: chào ann"));
        // The own line is stored first and prefixed with the sender's name, like bob's.
        assertEquals("ann: xin chào", chat().elementAt(0));

        // An item put in the bar bursts a landed crate and floats its name.
        Emulator.waitFor(() -> UpgradeScreen.troopers.size() == 2 && !((game.Trooper) UpgradeScreen.troopers.elementAt(0)).pendingStop);
        // FIRE switches to the item bar (mode 1), with the first entry selected.
        TabC.key(TabC.FIRE);
        assertEquals(1, battle.mode);
        assertEquals("Bình máu", BattleScreen.activeEntry.name);
        // The burst's sparks live twelve frames: no frames are waited for.
        Emulator.display().keyPressed(TabC.FIRE);
        Emulator.display().keyReleased(TabC.FIRE);
        Emulator.waitFor(() -> UpgradeScreen.troopers.size() == 1 && !Spawn.particles.isEmpty());
        assertEquals(2, battle.mode);
        // After the use, itemSlots[0] holds 1 and usedCount holds 1, and the floating name appears
        // once and then goes away.
        assertEquals(1, battle.itemSlots[0]);
        assertEquals(1, BattleScreen.activeEntry.usedCount);
        assertEquals(1, UpgradeScreen.instance.floatingLabels.size());
        Emulator.waitFor(() -> UpgradeScreen.instance.floatingLabels.isEmpty());
    }
}
