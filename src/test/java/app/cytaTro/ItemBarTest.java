/*
 * Takes a hosting player into a battle, opens the item bar and puts the first item into its slot.
 * The test checks that the crate burst leaves particles and one floating name, and that both clear
 * over later frames.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import app.game2.Assets;
import app.game2.BattleScreen;
import app.game2.Effect;
import chen.Emulator;
import org.junit.Test;

public class ItemBarTest {
    @Test
    public void anItemPutInTheBarBurstsACrateAndFloatsItsName() throws Exception {
        TabD.start(0);
        TabD.login("ann", "pw");
        TabD.toRoom();
        TabD.toBattle();
        BattleScreen battle = BattleScreen.instance;

        TabD.key(TabD.FIRE);
        assertEquals(1, battle.viewMode);
        assertEquals("Bình máu", BattleScreen.activeItem.name);
        // The burst's sparks live twelve frames: no frames are waited for.
        Emulator.display().keyPressed(TabD.FIRE);
        Emulator.display().keyReleased(TabD.FIRE);
        Emulator.waitFor(() -> Assets.units.isEmpty() && !Effect.particles.isEmpty());
        assertEquals(2, battle.viewMode);
        assertEquals(1, battle.itemSlots[0]);
        assertEquals(1, BattleScreen.activeItem.usedCount);
        assertEquals(1, Assets.instance.floatingTexts.size());
        Emulator.waitFor(() -> Assets.instance.floatingTexts.isEmpty() && Effect.particles.isEmpty());
    }
}
