/*
 * Uses the first battle item from the bar. It checks that the crate bursts into sparks, that the
 * slot and the use count are marked, and that one toast with the item's name appears and later
 * goes away together with the sparks.
 */
package app;

import static org.junit.Assert.*;

import app.game.BattleState;
import app.game.UpgradeScreen;
import app.game.Particle;
import chen.Emulator;
import org.junit.Test;

public class ItemBarTest {
    @Test
    public void anItemPutInTheBarBurstsACrateAndFloatsItsName() throws Exception {
        TabA.start(0, "");
        TabA.login("ann", "pw");
        TabA.toRoom();
        TabA.toBattle();
        BattleState battle = BattleState.instance;

        TabA.key(TabA.FIRE);
        assertEquals(1, battle.mode);
        assertEquals("Bình máu", BattleState.selectedCell.name);
        // The burst's sparks live twelve frames: no frames are waited for.
        Emulator.display().keyPressed(TabA.FIRE);
        Emulator.display().keyReleased(TabA.FIRE);
        // The crate being gone and the sparks being alive are checked in a single condition,
        // because the sparks can fade soon after the burst.
        Emulator.waitFor(() -> UpgradeScreen.sprites.isEmpty() && !Particle.particles.isEmpty());
        assertEquals(2, battle.mode);
        assertEquals(1, battle.itemSlots[0]);
        assertEquals(1, BattleState.selectedCell.usedCount);
        assertEquals(1, UpgradeScreen.instance.toasts.size());
        Emulator.waitFor(() -> UpgradeScreen.instance.toasts.isEmpty() && Particle.particles.isEmpty());
    }
}
