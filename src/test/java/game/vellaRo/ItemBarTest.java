/*
 * Takes copy e from login through a room into a battle, opens the item bar and puts the selected
 * potion into the first slot with a raw key press and release. It waits until nothing moves while
 * a burst effect still lives, checks the battle state, slot, item level and the one floating name,
 * and then waits for the name and the effects to clear.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import chen.Emulator;
import game2.Effect;
import game2.GameScreen;
import game2.BattleScreen;
import game2.ItemTable;
import game2.ItemType;
import org.junit.Test;

public class ItemBarTest {
    @Test
    public void anItemPutInTheBarBurstsACrateAndFloatsItsName() throws Exception {
        TabE.start(0, "");
        TabE.login("ann", "pw");
        TabE.toRoom();
        TabE.toBattle();
        BattleScreen battle = BattleScreen.instance;
        TabE.key(TabE.FIRE);
        // FIRE moves the battle from state 2, which toBattle waited for, to state 1; putting the
        // item in the slot returns it to 2.
        assertEquals(1, battle.state);
        ItemType potion = ItemTable.getItemType(BattleScreen.itemTable.selectedIndex);
        assertEquals("Bình máu", potion.name);
        // The burst's sparks live twelve frames: no frames are waited for.
        Emulator.display().keyPressed(TabE.FIRE);
        Emulator.display().keyReleased(TabE.FIRE);
        // Both conditions must hold together, so the wait ends while the burst's short-lived
        // effects are still on screen.
        Emulator.waitFor(() -> GameScreen.movingUnits.isEmpty() && !Effect.effects.isEmpty());
        assertEquals(2, battle.state);
        assertEquals(1, battle.slots[0]);
        assertEquals(1, potion.level);
        assertEquals(1, GameScreen.instance.bubbles.size());
        Emulator.waitFor(() -> GameScreen.instance.bubbles.isEmpty() && Effect.effects.isEmpty());
    }
}
