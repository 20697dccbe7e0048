/*
 * Buys a consumable through a quantity prompt. The typed quantity is held to 99 minus the number
 * already owned and is shown in the confirm dialog. Declining buys nothing, and an empty entry
 * means 1. A confirmed purchase charges one price and raises the owned count by one.
 */
package game.selnoVo;

import static org.junit.Assert.*;

import chen.Emulator;
import game.ConfigData;
import game.ItemConfig;
import game.Shop;
import org.junit.Test;

public class ConsumableShopTest {
    /**
     * Opens the quantity prompt, clears any preset text, types each character and confirms with
     * LEFT. With 4 owned, typing "150" would give 95.
     */
    private static void buy(String typed) {
        TabC.key(TabC.FIRE);
        Emulator.waitFor(() -> GameCanvas.activeScreen == GameCanvas.inputDialog);
        GameCanvas.inputDialog.inputField.setText("");
        for (int i = 0; i < typed.length(); i++) TabC.key(typed.charAt(i));
        TabC.key(TabC.LEFT);
    }

    @Test
    public void quantityIsHeldToNinetyNineLessWhatIsOwnedThenBoughtAfterConfirming() throws Exception {
        TabC.start(0, "");
        TabC.login("kate", "pw");
        TabC.shop(2);
        TabC.waitForScene(Shop.class);
        ItemConfig potion = ConfigData.current();
        int owned = potion.maxUses;
        buy("150");
        // The held quantity also appears in the dialog, between spaces and before the item's name.
        assertEquals(99 - owned, ConfigData.quantity);
        assertTrue(TabC.dialogText().indexOf(" " + (99 - owned) + " " + potion.name) > 0);
        // Declined: nothing is bought.
        TabC.key(TabC.RIGHT);
        assertNull(TabC.dialogText());
        // An empty entry becomes a quantity of 1, so confirming costs exactly one price.
        buy("");
        assertEquals(1, ConfigData.quantity);
        TabC.key(TabC.LEFT);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - potion.price && ConfigData.current().maxUses == owned + 1);
    }
}
