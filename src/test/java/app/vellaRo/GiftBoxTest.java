/*
 * Claims a gift in tab b's gift box. A claim is refused while the cooldown runs, and succeeds once
 * it reaches zero. The slot is then set to -1 and turn rises by the gift's id. The cooldown
 * restarts after each claim. A second claim counts but adds nothing. Leaving asks a close
 * question, and then returns to the home screen.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import app.GiftBox;
import app.StatLabels;
import app.HomeScreen;
import chen.Emulator;
import org.junit.Test;

public class GiftBoxTest {
    @Test
    public void aGiftIsClaimedOnceAfterTheCooldownThenLeavingAsks() throws Exception {
        TabB.start(0, "");
        TabB.login("liam", "pw");
        TabB.menu(2);
        TabB.waitForScene(GiftBox.class);
        GiftBox box = GiftBox.instance;
        // The first slot's id equals the amount later added to turn.
        int gift = box.giftIds[0];
        // During the cooldown opening claims nothing.
        assertTrue(box.cooldown > 0);
        TabB.key(TabB.FIRE);
        // No claim counted and the slot unchanged.
        assertEquals(0, box.claimed);
        assertEquals(gift, box.giftIds[0]);
        Emulator.waitFor(() -> box.cooldown == 0);
        TabB.key(TabB.FIRE);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.turn == 5000 + gift);
        // A claimed slot becomes -1.
        assertEquals(-1, box.giftIds[0]);
        // Dismisses the claim dialog.
        TabB.key(TabB.FIRE);
        // Each claim starts the cooldown again; then a taken slot is not asked for again.
        assertTrue(box.cooldown > 0);
        Emulator.waitFor(() -> box.cooldown == 0);
        TabB.key(TabB.FIRE);
        // The claim count is 2.
        assertEquals(2, box.claimed);
        // A frame later turn is still 5000 plus the first gift, so the second claim paid nothing.
        TabB.frames();
        assertEquals(5000 + gift, TerrainMidlet.myInfo.turn);
        TabB.key(TabB.LEFT);
        // The first LEFT only asks; the second confirms and returns home.
        assertEquals(StatLabels.closeGiftQuestion(), TabB.dialogText());
        TabB.key(TabB.LEFT);
        TabB.waitForScene(HomeScreen.class);
    }
}
