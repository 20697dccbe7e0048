/*
 * Adds a second client to the host's room. The host selects it, chooses the kick entry and
 * confirms; the kicked peer receives the removal text and the room shrinks back to one entry.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import app.game2.RoomScreen;
import app.game2.Strings;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class KickTest {
    @Test
    public void hostRemovesAPlayerFromTheRoomAfterAsking() throws Exception {
        TabD.start(0);
        TabD.login("ann", "pw");
        TabD.toRoom();
        Peer bob = new Peer("bob");
        bob.send(15, (byte) 1);
        RoomScreen room = RoomScreen.instance;
        Emulator.waitFor(() -> room.entries.size() == 2);

        // Down moves the selection from the host's own row to the new player's row.
        TabD.key(TabD.DOWN);
        TabD.key(TabD.FIRE);
        TabD.menu(2);
        assertEquals(Strings.kickQuestion(), TabD.dialogText());
        TabD.key(TabD.LEFT);
        assertEquals("Bạn đã bị chủ phòng mời ra khỏi phòng", bob.await(3).readUTF());
        Emulator.waitFor(() -> room.entries.size() == 1);
        TabD.waitForScene(RoomScreen.class);
    }
}
