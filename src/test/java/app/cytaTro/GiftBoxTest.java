/*
 * Opens the gift box from the home menu and checks its cooldown. A fire press while busy claims
 * nothing. A press after the cooldown pays the first slot's gift as gold and empties that slot.
 * Another claim after the next cooldown raises the claim count without paying again. Leaving asks
 * a question before going home.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import app.game2.GiftScreen;
import app.game2.HomeScreen;
import app.game2.Strings;
import chen.Emulator;
import org.junit.Test;

public class GiftBoxTest {
    @Test
    public void aGiftIsClaimedOnceAfterTheCooldownThenLeavingAsks() throws Exception {
        TabD.start(0);
        TabD.login("liam", "pw");
        TabD.menu(2);
        TabD.waitForScene(GiftScreen.class);
        GiftScreen box = GiftScreen.instance;
        int gift = box.giftTypes[0];

        // During the cooldown opening claims nothing.
        assertTrue(box.busy > 0);
        TabD.key(TabD.FIRE);
        assertEquals(0, box.claimed);
        assertEquals(gift, box.giftTypes[0]);

        Emulator.waitFor(() -> box.busy == 0);
        TabD.key(TabD.FIRE);
        // The gift value is added to the starting 5000 gold, so a slot worth 20 would give 5020.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.level == 5000 + gift);
        assertEquals(-1, box.giftTypes[0]);
        TabD.key(TabD.FIRE);
        // Each claim starts the cooldown again; then a taken slot is not asked for again.
        assertTrue(box.busy > 0);
        Emulator.waitFor(() -> box.busy == 0);
        TabD.key(TabD.FIRE);
        assertEquals(2, box.claimed);
        // Lets some frames run so that a late second payment would show in the gold check below.
        TabD.frames();
        assertEquals(5000 + gift, TerrainMidlet.myInfo.level);

        TabD.key(TabD.LEFT);
        assertEquals(Strings.closeGiftQuestion(), TabD.dialogText());
        TabD.key(TabD.LEFT);
        TabD.waitForScene(HomeScreen.class);
    }
}
