/*
 * Buys potions through the quantity dialog. A typed quantity above the limit is cut to 99 minus
 * the amount owned, declining buys nothing, and an empty entry counts as one that is paid for once
 * confirmed.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import app.game3.Shop;
import app.game3.Consumable;
import app.game3.ConsumableShop;
import chen.Emulator;
import org.junit.Test;

public class ConsumableShopTest {
    private static void buy(String typed) {
        TabF.key(TabF.FIRE);
        Emulator.waitFor(() -> MainCanvas.activeDialog == MainCanvas.effects);
        // The input is cleared first so that each call sees only its own digits.
        MainCanvas.effects.input.setText("");
        for (int i = 0; i < typed.length(); i++) TabF.key(typed.charAt(i));
        TabF.key(TabF.LEFT);
    }

    @Test
    public void quantityIsHeldToNinetyNineLessWhatIsOwnedThenBoughtAfterConfirming() throws Exception {
        TabF.start();
        TabF.login("kate", "pw");
        TabF.shop(2);
        TabF.waitForScene(ConsumableShop.class);
        Consumable potion = Shop.getSelectedItem();
        int owned = potion.owned;

        buy("150");
        // With 3 owned, for example, 150 is cut to 96.
        assertEquals(99 - owned, Shop.quantity);
        // The confirmation text contains the held quantity and then the item name, not at its
        // start.
        assertTrue(TabF.dialogText().indexOf(" " + (99 - owned) + " " + potion.name) > 0);
        // Declined: nothing is bought.
        TabF.key(TabF.RIGHT);
        assertNull(TabF.dialogText());

        buy("");
        assertEquals(1, Shop.quantity);
        TabF.key(TabF.LEFT);
        // One potion costs one price from the starting 5000 gold and raises the owned count by
        // one.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - potion.price && Shop.getSelectedItem().owned == owned + 1);
    }
}
