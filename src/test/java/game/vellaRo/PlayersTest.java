package game.vellaRo;

import static org.junit.Assert.*;

import chen.Peer;
import game2.CaptionTable;
import game2.ContactEntry;
import game2.MonsterTable;
import org.junit.Test;

public class PlayersTest {
    @Test
    public void aListedPlayerGetsAMessage() throws Exception {
        TabE.start(0, "");
        Peer bob = new Peer("bob");
        TabE.login("ann", "pw");
        TabE.menu(5);
        TabE.waitForScene(MonsterTable.class);
        assertEquals("bob", ((CaptionTable) MonsterTable.instance.monsters.elementAt(0)).name);
        TabE.key(TabE.FIRE);
        assertSame(GameCanvas.battle, GameCanvas.activeDialog);
        TabE.key(TabE.FIRE);
        TabE.type("chào bob");
        TabE.key(TabE.LEFT);
        assertEquals("Tin nhắn từ ann: chào bob", bob.await(3).readUTF());
        TabE.waitForDialog("Đã gửi");
        assertTrue(((ContactEntry) MonsterTable.instance.entries.elementAt(0)).renamed);
    }
}
