/*
 * A second player joins ann's room. Ann selects him, picks the third menu entry and confirms the
 * kick question. The test then checks that bob receives the kick message and the room drops back
 * to one record.
 */
package app;

import static org.junit.Assert.*;

import app.game.RoomScreen;
import app.game.Strings;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class KickTest {
    @Test
    public void hostRemovesAPlayerFromTheRoomAfterAsking() throws Exception {
        TabA.start(0, "");
        TabA.login("ann", "pw");
        TabA.toRoom();
        Peer bob = new Peer("bob");
        bob.send(15, (byte) 1);
        RoomScreen room = RoomScreen.instance;
        // Two records means ann plus bob.
        Emulator.waitFor(() -> room.records.size() == 2);

        TabA.key(TabA.DOWN);
        TabA.key(TabA.FIRE);
        TabA.menu(2);
        assertEquals(Strings.kickQuestion(), TabA.dialogText());
        TabA.key(TabA.LEFT);
        assertEquals("Bạn đã bị chủ phòng mời ra khỏi phòng", bob.await(3).readUTF());
        Emulator.waitFor(() -> room.records.size() == 1);
        TabA.waitForScene(RoomScreen.class);
    }
}
