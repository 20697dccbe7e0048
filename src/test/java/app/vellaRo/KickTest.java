/*
 * A peer joins the host's room by sending message 15, which brings the room to two entries. The
 * host selects that second entry, runs the third menu entry and confirms the kick question with
 * LEFT. The peer then reads the removal notice and the room drops back to one entry.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import app.RoomScreen;
import app.StatLabels;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class KickTest {
    @Test
    public void hostRemovesAPlayerFromTheRoomAfterAsking() throws Exception {
        TabB.start(0, "");
        TabB.login("ann", "pw");
        TabB.toRoom();
        Peer bob = new Peer("bob");
        bob.send(15, (byte) 1);
        RoomScreen room = RoomScreen.instance;
        Emulator.waitFor(() -> room.entries.size() == 2);
        TabB.key(TabB.DOWN);
        TabB.key(TabB.FIRE);
        TabB.menu(2);
        assertEquals(StatLabels.kickQuestion(), TabB.dialogText());
        TabB.key(TabB.LEFT);
        assertEquals("Bạn đã bị chủ phòng mời ra khỏi phòng", bob.await(3).readUTF());
        Emulator.waitFor(() -> room.entries.size() == 1);
        TabB.waitForScene(RoomScreen.class);
    }
}
