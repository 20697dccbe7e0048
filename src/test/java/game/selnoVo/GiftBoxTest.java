/*
 * Opens the gift box and checks its cooldown. FIRE during the cooldown claims nothing. After it,
 * the first gift is claimed: its id is added to gold and its slot becomes -1. Each claim restarts
 * the cooldown. Leaving asks before returning home.
 */
package game.selnoVo;

import static org.junit.Assert.*;

import chen.Emulator;
import game.GiftBoxScreen;
import game.HomeScreen;
import game.Strings;
import org.junit.Test;

public class GiftBoxTest {
    @Test
    public void aGiftIsClaimedOnceAfterTheCooldownThenLeavingAsks() throws Exception {
        TabC.start(0, "");
        TabC.login("liam", "pw");
        TabC.menu(2);
        TabC.waitForScene(GiftBoxScreen.class);
        GiftBoxScreen box = GiftBoxScreen.instance;
        // The first gift's id is also the gold it adds, as the later check of 5000 + gift shows.
        int gift = box.giftIds[0];
        // During the cooldown opening claims nothing.
        assertTrue(box.cooldown > 0);
        TabC.key(TabC.FIRE);
        assertEquals(0, box.claimed);
        assertEquals(gift, box.giftIds[0]);
        Emulator.waitFor(() -> box.cooldown == 0);
        TabC.key(TabC.FIRE);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 + gift && TabC.shows("Bạn nhận được"));
        // -1 marks a taken slot.
        assertEquals(-1, box.giftIds[0]);
        TabC.key(TabC.FIRE);
        // Each claim starts the cooldown again; then a taken slot is not asked for again.
        assertTrue(box.cooldown > 0);
        Emulator.waitFor(() -> box.cooldown == 0);
        TabC.key(TabC.FIRE);
        // The counter reads 2, but gold stays at 5000 + gift even after more frames, so the second
        // open added nothing.
        assertEquals(2, box.claimed);
        TabC.frames();
        assertEquals(5000 + gift, TerrainMidlet.myInfo.gold);
        TabC.key(TabC.LEFT);
        assertEquals(Strings.closeGiftQuestion(), TabC.dialogText());
        TabC.key(TabC.LEFT);
        TabC.waitForScene(HomeScreen.class);
    }
}
