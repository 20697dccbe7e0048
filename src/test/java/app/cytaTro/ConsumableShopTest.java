/*
 * Drives the consumables shop through the emulator. A helper opens the quantity box with the fire
 * key, types digits and confirms with the left soft key. The test checks that an oversized count
 * is cut down before the confirmation, that declining buys nothing, and that an empty entry buys
 * one item for its gold price.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import app.game2.ItemCatalog;
import app.game2.ItemInfo;
import app.game2.ShopPanel;
import chen.Emulator;
import org.junit.Test;

public class ConsumableShopTest {
    /**
     * Clears the box first so the typed digits replace any count already there; the left soft key
     * then submits it.
     */
    private static void buy(String typed) {
        TabD.key(TabD.FIRE);
        Emulator.waitFor(() -> GameCanvas.currentDialog == GameCanvas.inputDialog);
        GameCanvas.inputDialog.input.setText("");
        for (int i = 0; i < typed.length(); i++) TabD.key(typed.charAt(i));
        TabD.key(TabD.LEFT);
    }

    @Test
    public void quantityIsHeldToNinetyNineLessWhatIsOwnedThenBoughtAfterConfirming() throws Exception {
        TabD.start(0);
        TabD.login("kate", "pw");
        TabD.shop(2);
        TabD.waitForScene(ShopPanel.class);
        ItemInfo potion = ItemCatalog.current();
        int owned = potion.owned;

        buy("150");
        // The count is capped so owned plus bought stays at 99: with 150 typed and 3 owned, it
        // becomes 99 - 3 = 96.
        assertEquals(99 - owned, ItemCatalog.buyQuantity);
        assertTrue(TabD.dialogText().indexOf(" " + (99 - owned) + " " + potion.name) > 0);
        // Declined: nothing is bought.
        TabD.key(TabD.RIGHT);
        assertNull(TabD.dialogText());

        buy("");
        assertEquals(1, ItemCatalog.buyQuantity);
        TabD.key(TabD.LEFT);
        // Gold starts at 5000 after login, so one item leaves exactly 5000 minus its price, and
        // the owned count rises by one.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.level == 5000 - potion.price && ItemCatalog.current().owned == owned + 1);
    }
}
