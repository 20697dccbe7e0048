/*
 * Opens the gift box and checks that a claim is refused while the cooldown counts down. After the
 * cooldown the first gift adds its amount to gold and its slot is emptied. A second claim after
 * the next cooldown adds nothing for that taken slot, and leaving asks first.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import chen.Emulator;
import game2.GiftBox;
import game2.Session;
import game2.Strings;
import org.junit.Test;

public class GiftBoxTest {
    @Test
    public void aGiftIsClaimedOnceAfterTheCooldownThenLeavingAsks() throws Exception {
        TabE.start(0, "");
        TabE.login("liam", "pw");
        TabE.menu(2);
        TabE.waitForScene(GiftBox.class);
        GiftBox box = GiftBox.instance;
        int gift = box.giftIds[0];
        // During the cooldown opening claims nothing.
        assertTrue(box.pending > 0);
        TabE.key(TabE.FIRE);
        // Neither the claim count nor the slot changes during the cooldown.
        assertEquals(0, box.collectedCount);
        assertEquals(gift, box.giftIds[0]);
        Emulator.waitFor(() -> box.pending == 0);
        TabE.key(TabE.FIRE);
        // Gold goes up by the gift's value from the 5000 start.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 + gift && TabE.dialogText() != null);
        // A claimed slot is marked -1.
        assertEquals(-1, box.giftIds[0]);
        TabE.key(TabE.FIRE);
        // Each claim starts the cooldown again; then a taken slot is not asked for again.
        assertTrue(box.pending > 0);
        Emulator.waitFor(() -> box.pending == 0);
        TabE.key(TabE.FIRE);
        assertEquals(2, box.collectedCount);
        TabE.frames();
        // Gold after extra frames is unchanged, so no claim for the emptied slot was sent even
        // though the count rose to 2.
        assertEquals(5000 + gift, TerrainMidlet.myInfo.gold);
        TabE.key(TabE.LEFT);
        assertEquals(Strings.closeGiftQuestion(), TabE.dialogText());
        // Accepting the question closes the box and returns to the session scene.
        TabE.key(TabE.LEFT);
        TabE.waitForScene(Session.class);
    }
}
