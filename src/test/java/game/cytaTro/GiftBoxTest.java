/*
 * Claims a gift through copy f's gift box, which home menu entry 2 opens after login, and checks
 * the cooldown, the gold credited and the prompt on closing. Gold starts at 5000 here, so a claim
 * of slot 0 is checked as 5000 plus that slot's old value.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import app.game3.HomeScreen;
import app.game3.GiftBox;
import app.game3.Strings;
import chen.Emulator;
import org.junit.Test;

public class GiftBoxTest {
    @Test
    public void aGiftIsClaimedOnceAfterTheCooldownThenLeavingAsks() throws Exception {
        TabF.start();
        TabF.login("liam", "pw");
        TabF.menu(2);
        TabF.waitForScene(GiftBox.class);
        GiftBox box = GiftBox.instance;
        // Read before the claim, because the claim overwrites slot 0 with -1.
        int gift = box.giftTypes[0];
        // During the cooldown opening claims nothing.
        assertTrue(box.giftTimer > 0);
        TabF.key(TabF.FIRE);
        assertEquals(0, box.selectedIndex);
        assertEquals(gift, box.giftTypes[0]);
        Emulator.waitFor(() -> box.giftTimer == 0);
        TabF.key(TabF.FIRE);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 + gift && TabF.says("Bạn nhận"));
        assertEquals(-1, box.giftTypes[0]);
        TabF.key(TabF.FIRE);
        // Each claim starts the cooldown again; then a taken slot is not asked for again.
        assertTrue(box.giftTimer > 0);
        Emulator.waitFor(() -> box.giftTimer == 0);
        TabF.key(TabF.FIRE);
        // After the second cooldown, FIRE moves the selection to index 2 instead of claiming the
        // emptied slot, so the gold checked below has not changed.
        assertEquals(2, box.selectedIndex);
        TabF.frames();
        assertEquals(5000 + gift, TerrainMidlet.myInfo.gold);
        TabF.key(TabF.LEFT);
        assertEquals(Strings.closeGiftQuestion(), TabF.dialogText());
        TabF.key(TabF.LEFT);
        TabF.waitForScene(HomeScreen.class);
    }
}
