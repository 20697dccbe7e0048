/*
 * Buys potions through the consumable shop. The buy helper opens the quantity dialog, clears its
 * input, types the given characters and confirms with LEFT. An oversized quantity is clamped to 99
 * minus the amount owned, and declining buys nothing. An empty entry falls back to 1. Confirming
 * that single item takes its price from gold and raises the owned count by one.
 */
package app.game;

import static org.junit.Assert.*;

import app.TabA;
import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;
import chen.Emulator;
import org.junit.Test;

public class ConsumableShopTest {
    private static void buy(String typed) {
        TabA.key(TabA.FIRE);
        // The dialog must be the active one before typing, or the keys would go to the shop
        // screen.
        Emulator.waitFor(() -> MainCanvas.activeDialog == MainCanvas.mapData);
        // The input is cleared first, so the typed digits do not append to an earlier quantity.
        MainCanvas.mapData.input.setText("");
        for (int i = 0; i < typed.length(); i++) TabA.key(typed.charAt(i));
        TabA.key(TabA.LEFT);
    }

    @Test
    public void quantityIsHeldToNinetyNineLessWhatIsOwnedThenBoughtAfterConfirming() throws Exception {
        TabA.start(0, "");
        TabA.login("kate", "pw");
        TabA.shop(2);
        TabA.waitForScene(ConsumableShopScreen.class);
        ItemType potion = Cart.current();
        // maxCount holds how many the player already owns; it is the base for both the clamp and
        // the final count.
        int owned = potion.maxCount;

        buy("150");
        // Typing 150 is held to 99 - owned, for example 96 when 3 are owned.
        assertEquals(99 - owned, Cart.quantity);
        assertTrue(TabA.dialogText().indexOf(" " + (99 - owned) + " " + potion.name) > 0);
        // Declined: nothing is bought.
        TabA.key(TabA.RIGHT);
        assertNull(TabA.dialogText());

        buy("");
        // An empty entry gives a quantity of 1.
        assertEquals(1, Cart.quantity);
        TabA.key(TabA.LEFT);
        // Gold drops from 5000 by one price and the owned count rises by exactly one.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - potion.price && Cart.current().maxCount == owned + 1);
    }
}
