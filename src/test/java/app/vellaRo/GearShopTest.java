package app.vellaRo;

import static org.junit.Assert.*;

import java.util.Vector;

import app.GemItem;
import app.InventoryScreen;
import app.StatLabels;
import chen.Emulator;
import org.junit.Test;

public class GearShopTest {
    @Test
    public void gearOfThePlayersKindIsBoughtWithEitherCurrencyTillTheCrystalRunsOut() throws Exception {
        TabB.start(0, "");
        TabB.login("gina", "pw");
        TabB.menu(0);
        Emulator.waitFor(() -> MainCanvas.menuScreen.active);
        // A tap on the list's bottom edge, below its last row, selects nothing.
        TabB.tap(150, MainCanvas.menuScreen.targetY + MainCanvas.menuScreen.height);
        TabB.tap(150, MainCanvas.menuScreen.targetY + MainCanvas.menuScreen.height);
        assertEquals(0, MainCanvas.menuScreen.selectedIndex);
        TabB.key(TabB.FIRE);
        TabB.waitForScene(InventoryScreen.class);
        InventoryScreen shop = InventoryScreen.instance;
        // Only the player's kind is listed; a single price gives a single way to pay.
        assertEquals(TerrainMidlet.myInfo.currentRow, shop.currentItem().type);
        assertEquals(StatLabels.buyWithGoldLabel(), shop.menuItem.label);

        // The right soft key buys the selected item: gold goes down by its price.
        GemItem sword = shop.currentItem();
        TabB.key(TabB.RIGHT);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.turn == 5000 - sword.category && TabB.dialogText() != null && TabB.dialogText().startsWith("Đã mua"));
        TabB.key(TabB.FIRE);

        TabB.key(TabB.ARROW_LEFT);
        GemItem staff = shop.currentItem();
        assertTrue(staff.category != -1 && staff.price != -1);
        assertEquals("Menu", shop.menuItem.label);
        TabB.key(TabB.FIRE);
        TabB.menu(1);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.step == 50 - staff.price && TabB.owned(staff.name) != null);
        assertEquals(5000 - sword.category, TerrainMidlet.myInfo.turn);

        // Bought again till the crystal runs out: then the server says so.
        for (int i = 0; i < 8 && !TabB.dialogText().startsWith("Không đủ"); i++) {
            TabB.key(TabB.FIRE);
            TabB.key(TabB.FIRE);
            TabB.menu(1);
            Emulator.waitFor(() -> TabB.dialogText() != null && !TabB.dialogText().equals(StatLabels.confirmText()));
        }
        assertEquals("Không đủ pha lê, cần " + staff.price, TabB.dialogText());

        // The same list given again is kept, not emptied.
        Vector list = new Vector();
        list.addElement(staff);
        shop.setItems(list);
        shop.setItems(list);
        assertSame(staff, shop.currentItem());

        // With no gear of the player's kind the shop opens empty, and buying there does nothing.
        TabB.key(TabB.FIRE);
        TabB.key(TabB.LEFT);
        TerrainMidlet.myInfo.currentRow = 3;
        TabB.shop(0);
        TabB.waitForScene(InventoryScreen.class);
        TabB.key(TabB.FIRE);
        TabB.key(TabB.RIGHT);
        assertTrue(MainCanvas.gameScene == shop && MainCanvas.activeOverlay == null);
    }
}
