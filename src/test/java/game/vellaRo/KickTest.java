/*
 * As host of a room, the player sees a second player arrive through a peer, selects that row,
 * picks the third entry of its menu and confirms. The peer must then read the removal notice, and
 * the room must drop back to one entry.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import chen.Emulator;
import chen.Peer;
import game2.RoomScreen;
import game2.Strings;
import org.junit.Test;

public class KickTest {
    @Test
    public void hostRemovesAPlayerFromTheRoomAfterAsking() throws Exception {
        TabE.start(0, "");
        TabE.login("ann", "pw");
        TabE.toRoom();
        Peer bob = new Peer("bob");
        // Message 15 from the peer brings it into the room, which is what takes the entries from 1
        // to 2 below.
        bob.send(15, (byte) 1);
        RoomScreen room = RoomScreen.instance;
        Emulator.waitFor(() -> room.entries.size() == 2);
        TabE.key(TabE.DOWN);
        TabE.key(TabE.FIRE);
        TabE.menu(2);
        assertEquals(Strings.kickQuestion(), TabE.dialogText());
        TabE.key(TabE.LEFT);
        assertEquals("Bạn đã bị chủ phòng mời ra khỏi phòng", bob.await(3).readUTF());
        Emulator.waitFor(() -> room.entries.size() == 1);
        TabE.waitForScene(RoomScreen.class);
    }
}
