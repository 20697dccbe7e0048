/*
 * Carries copy b through login and the room into a battle, opens the item bar and puts its first
 * item in the slot, then checks the battle mode, the slot, the item's use count and the single
 * floating text. It ends when the crate-burst effects and the text have cleared.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import app.BattleScene;
import app.ScreenRegistry;
import app.TileEffect;
import chen.Emulator;
import org.junit.Test;

public class ItemBarTest {
    @Test
    public void anItemPutInTheBarBurstsACrateAndFloatsItsName() throws Exception {
        TabB.start(0, "");
        TabB.login("ann", "pw");
        TabB.toRoom();
        TabB.toBattle();
        BattleScene battle = BattleScene.instance;
        // FIRE opens the item bar: the battle reports mode 1, and the first item is already
        // chosen.
        TabB.key(TabB.FIRE);
        assertEquals(1, battle.mode);
        assertEquals("Bình máu", BattleScene.chosenItem.name);
        // The burst's sparks live twelve frames: no frames are waited for.
        Emulator.display().keyPressed(TabB.FIRE);
        Emulator.display().keyReleased(TabB.FIRE);
        // The wait ends once nothing is moving and at least one tile effect exists, so the burst
        // is seen while it still runs.
        Emulator.waitFor(() -> ScreenRegistry.movingObjects.isEmpty() && !TileEffect.effects.isEmpty());
        assertEquals(2, battle.mode);
        assertEquals(1, battle.slotItems[0]);
        assertEquals(1, BattleScene.chosenItem.usedCount);
        assertEquals(1, ScreenRegistry.instance.floatingTexts.size());
        Emulator.waitFor(() -> ScreenRegistry.instance.floatingTexts.isEmpty() && TileEffect.effects.isEmpty());
    }
}
