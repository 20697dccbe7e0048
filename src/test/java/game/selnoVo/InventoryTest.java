package game.selnoVo;

import static org.junit.Assert.*;

import chen.Emulator;
import game.HomeScreen;
import game.IconCache;
import game.InventoryScreen;
import game.ItemInfoDialog;
import game.ItemStats;
import game.MenuItem;
import game.Strings;
import org.junit.Test;

public class InventoryTest {
    private static void select(String name) {
        for (int i = 0; i < 20 && !InventoryScreen.instance.getSelectedItem().textCache.equals(name); i++) TabC.key(TabC.ARROW_RIGHT);
    }

    private static String[] bagMenu() {
        TabC.key(TabC.FIRE);
        Emulator.waitFor(() -> GameCanvas.menuLayout.active);
        String[] labels = new String[GameCanvas.menuLayout.entries.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = ((MenuItem) GameCanvas.menuLayout.entries.elementAt(i)).label;
        return labels;
    }

    @Test
    public void stacksAreMergedGemsShownAndOnlyExpiredItemsRenewed() throws Exception {
        TabC.start(0, "");
        TabC.login("jack", "pw");
        TabC.menu(1);
        TabC.waitForScene(InventoryScreen.class);
        // A tap on the title, above the grid, selects nothing: the bag stays open.
        TabC.tap(120, 10);
        assertSame(InventoryScreen.instance, GameCanvas.renderer);

        // Mark a red gem, step the count with the arrows (5 at a time on a stack over 5), then
        // type it: the count is held to the stack's size.
        select("Ngọc đỏ");
        TabC.key(TabC.RIGHT);
        TabC.key(TabC.ARROW_RIGHT);
        assertEquals(5, TabC.owned("Ngọc đỏ").indent);
        TabC.key(TabC.RIGHT);
        Emulator.waitFor(() -> GameCanvas.activeScreen == GameCanvas.inputDialog);
        GameCanvas.inputDialog.inputField.setText("");
        TabC.key('4');
        TabC.key('0');
        TabC.key(TabC.LEFT);
        assertEquals(10, TabC.owned("Ngọc đỏ").indent);
        // The quantity box is closed: the menu is offered again.
        TabC.frames();
        assertNotNull(InventoryScreen.instance.centerCommand);

        // Declining the merge cancels it and clears the marks.
        TabC.key(TabC.RIGHT);
        TabC.key(TabC.RIGHT);
        assertFalse(TabC.owned("Ngọc đỏ").numbered);

        TabC.key(TabC.RIGHT);
        TabC.key(TabC.RIGHT);
        GameCanvas.inputDialog.inputField.setText("");
        TabC.key('2');
        TabC.key(TabC.LEFT);
        TabC.key(TabC.RIGHT);
        assertEquals(Strings.mergeQuestion() + " 2 " + Strings.quantityUnit() + "?", TabC.dialogText());
        TabC.key(TabC.LEFT);
        Emulator.waitFor(() -> TabC.owned("Ngọc đỏ +1") != null && TabC.owned("Ngọc đỏ").qty == 8 && TabC.shows("Ghép"));
        TabC.key(TabC.FIRE);

        // The socket panel asks the server for the icons of the item's gems.
        select("Kiếm sắt");
        assertArrayEquals(new String[] {Strings.gemsLabel(), Strings.cancelText()}, bagMenu());
        TabC.key(TabC.FIRE);
        assertTrue(ItemInfoDialog.open);
        ItemStats sword = InventoryScreen.instance.getSelectedItem();
        Emulator.waitFor(() -> IconCache.has(sword.gem(0)) && IconCache.has(sword.gem(1)));
        TabC.key(TabC.FIRE);
        assertFalse(ItemInfoDialog.open);

        select("Áo giáp da");
        assertEquals(0, InventoryScreen.instance.getSelectedItem().dayCounter);
        assertEquals("Gia hạn", bagMenu()[0]);
        TabC.key(TabC.FIRE);
        TabC.key(TabC.LEFT);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 4900 && TabC.owned("Áo giáp da").dayCounter == 30 && TabC.shows("Đã gia hạn"));
        TabC.key(TabC.FIRE);

        TabC.key(TabC.LEFT);
        TabC.waitForScene(HomeScreen.class);
    }
}
