/*
 * Buys potions in tab b's shop. The buy helper waits for the options overlay, clears its input,
 * types the quantity and confirms with LEFT. A quantity of 150 is clamped to 99 minus what is
 * owned, and declining buys nothing. An empty entry means 1. Confirming takes the price from turn
 * and raises the owned limit by one.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import app.ConfigStore;
import app.ItemSpec;
import app.Shop;
import chen.Emulator;
import org.junit.Test;

public class ConsumableShopTest {
    private static void buy(String typed) {
        TabB.key(TabB.FIRE);
        // Typing waits until the options overlay is the active one.
        Emulator.waitFor(() -> MainCanvas.activeOverlay == MainCanvas.optionsScreen);
        // The input is cleared so digits do not append to an earlier value.
        MainCanvas.optionsScreen.input.setText("");
        for (int i = 0; i < typed.length(); i++) TabB.key(typed.charAt(i));
        TabB.key(TabB.LEFT);
    }

    @Test
    public void quantityIsHeldToNinetyNineLessWhatIsOwnedThenBoughtAfterConfirming() throws Exception {
        TabB.start(0, "");
        TabB.login("kate", "pw");
        TabB.shop(2);
        TabB.waitForScene(Shop.class);
        ItemSpec potion = ConfigStore.currentItem();
        // limit holds the amount owned; it is the base for both the clamp and the final check.
        int owned = potion.limit;
        buy("150");
        // 150 is held to 99 - owned, for example 94 when 5 are owned.
        assertEquals(99 - owned, ConfigStore.quantity);
        assertTrue(TabB.dialogText().indexOf(" " + (99 - owned) + " " + potion.name) > 0);
        // Declined: nothing is bought.
        TabB.key(TabB.RIGHT);
        assertNull(TabB.dialogText());
        buy("");
        // An empty entry gives 1.
        assertEquals(1, ConfigStore.quantity);
        TabB.key(TabB.LEFT);
        // Turn drops from 5000 by one price and limit rises by one.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.turn == 5000 - potion.price && ConfigStore.currentItem().limit == owned + 1);
    }
}
