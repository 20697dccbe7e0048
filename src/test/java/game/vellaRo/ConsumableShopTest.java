/*
 * Buys a potion in shop 2 through the quantity dialog and checks how the typed quantity is
 * limited. Declining buys nothing, and a confirmed purchase changes gold and owned count once.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import chen.Emulator;
import game2.ItemTable;
import game2.ItemType;
import game2.Shop;
import org.junit.Test;

public class ConsumableShopTest {
    /**
     * Opens the quantity dialog, clears it, types each character as a key and confirms with the
     * left key.
     */
    private static void buy(String typed) {
        TabE.key(TabE.FIRE);
        Emulator.waitFor(() -> GameCanvas.activeDialog == GameCanvas.inputDialog);
        GameCanvas.inputDialog.input.setText("");
        for (int i = 0; i < typed.length(); i++) TabE.key(typed.charAt(i));
        TabE.key(TabE.LEFT);
    }

    @Test
    public void quantityIsHeldToNinetyNineLessWhatIsOwnedThenBoughtAfterConfirming() throws Exception {
        TabE.start(0, "");
        TabE.login("kate", "pw");
        TabE.shop(2);
        TabE.waitForScene(Shop.class);
        ItemType potion = ItemTable.getSelected();
        int owned = potion.owned;
        buy("150");
        // 150 is cut to 99 less the owned count; with 3 owned it would be 96.
        assertEquals(99 - owned, ItemTable.quantity);
        assertTrue(TabE.dialogText().indexOf(" " + (99 - owned) + " " + potion.name) > 0);
        // Declined: nothing is bought.
        TabE.key(TabE.RIGHT);
        assertNull(TabE.dialogText());
        buy("");
        // An empty entry becomes a quantity of 1.
        assertEquals(1, ItemTable.quantity);
        TabE.key(TabE.LEFT);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - potion.price && ItemTable.getSelected().owned == owned + 1);
    }
}
