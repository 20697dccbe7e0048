/*
 * Exercises the gift box scene: a claim is refused while the cooldown runs and succeeds once it
 * reaches zero. The claimed slot is then marked -1. Each claim restarts the cooldown. A second
 * claim after that counts but adds no gold. Leaving asks a close question before returning to the
 * game menu.
 */
package app.game;

import static org.junit.Assert.*;

import app.TabA;
import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;
import chen.Emulator;
import org.junit.Test;

public class GiftBoxTest {
    @Test
    public void aGiftIsClaimedOnceAfterTheCooldownThenLeavingAsks() throws Exception {
        TabA.start(0, "");
        TabA.login("liam", "pw");
        TabA.menu(2);
        TabA.waitForScene(GiftBox.class);
        GiftBox box = GiftBox.instance;
        // The first slot's id is also the amount of gold that slot adds, as the later gold checks
        // show.
        int gift = box.giftIds[0];

        // During the cooldown opening claims nothing.
        assertTrue(box.cooldown > 0);
        TabA.key(TabA.FIRE);
        // No claim is counted and the slot still holds its gift.
        assertEquals(0, box.claimed);
        assertEquals(gift, box.giftIds[0]);

        Emulator.waitFor(() -> box.cooldown == 0);
        TabA.key(TabA.FIRE);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 + gift);
        // A taken slot is set to -1.
        assertEquals(-1, box.giftIds[0]);
        // Dismisses the claim dialog.
        TabA.key(TabA.FIRE);
        // Each claim starts the cooldown again; then a taken slot is not asked for again.
        assertTrue(box.cooldown > 0);
        Emulator.waitFor(() -> box.cooldown == 0);
        TabA.key(TabA.FIRE);
        // The claim count reaches 2.
        assertEquals(2, box.claimed);
        // A frame later gold is still 5000 plus the first gift, so the second claim paid nothing.
        TabA.frames();
        assertEquals(5000 + gift, TerrainMidlet.myInfo.gold);

        TabA.key(TabA.LEFT);
        // The first LEFT only asks; the second LEFT confirms and returns to the game menu.
        assertEquals(Strings.closeGiftQuestion(), TabA.dialogText());
        TabA.key(TabA.LEFT);
        TabA.waitForScene(GameMenu.class);
    }
}
