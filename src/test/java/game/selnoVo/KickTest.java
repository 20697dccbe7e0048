/*
 * Host ann removes peer bob. Selecting bob's row and menu entry 2 asks for confirmation, and
 * confirming sends bob message 3 with the removal text. The room list then drops to one player.
 */
package game.selnoVo;

import static org.junit.Assert.*;

import chen.Emulator;
import chen.Peer;
import game.RoomScreen;
import game.Strings;
import org.junit.Test;

public class KickTest {
    @Test
    public void hostRemovesAPlayerFromTheRoomAfterAsking() throws Exception {
        TabC.start(0, "");
        TabC.login("ann", "pw");
        TabC.toRoom();
        Peer bob = new Peer("bob");
        bob.send(15, (byte) 1);
        RoomScreen room = RoomScreen.instance;
        // Bob's join is processed asynchronously, so the test waits until he is listed before
        // selecting his row.
        Emulator.waitFor(() -> room.players.size() == 2);
        TabC.key(TabC.DOWN);
        TabC.key(TabC.FIRE);
        TabC.menu(2);
        assertEquals(Strings.kickQuestion(), TabC.dialogText());
        TabC.key(TabC.LEFT);
        // await blocks until bob gets message 3, whose body is read as UTF.
        assertEquals("Bạn đã bị chủ phòng mời ra khỏi phòng", bob.await(3).readUTF());
        Emulator.waitFor(() -> room.players.size() == 1);
        TabC.waitForScene(RoomScreen.class);
    }
}
