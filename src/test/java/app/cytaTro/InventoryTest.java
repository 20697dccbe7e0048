package app.cytaTro;

import static org.junit.Assert.*;

import app.game2.GemInfoPopup;
import app.game2.ImageRegistry;
import app.game2.InventoryScreen;
import app.game2.Item;
import app.game2.MenuItem;
import app.game2.HomeScreen;
import app.game2.Strings;
import chen.Emulator;
import org.junit.Test;

public class InventoryTest {
    private static void select(String name) {
        for (int i = 0; i < 20 && !InventoryScreen.instance.getSelectedItem().name.equals(name); i++) TabD.key(TabD.ARROW_RIGHT);
        assertEquals(name, InventoryScreen.instance.getSelectedItem().name);
    }

    private static String[] bagMenu() {
        TabD.key(TabD.FIRE);
        Emulator.waitFor(() -> GameCanvas.listMenu.active);
        String[] labels = new String[GameCanvas.listMenu.items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = ((MenuItem) GameCanvas.listMenu.items.elementAt(i)).label;
        return labels;
    }

    @Test
    public void stacksAreMergedGemsShownAndOnlyExpiredItemsRenewed() throws Exception {
        TabD.start(0);
        TabD.login("jack", "pw");
        TabD.menu(1);
        TabD.waitForScene(InventoryScreen.class);
        // A tap on the title, inside the frame but outside the grid, neither selects nor runs the first item.
        TabD.tap(120, InventoryScreen.instance.y + 10);
        assertSame(InventoryScreen.instance, GameCanvas.mainScene);

        // Mark a red gem, step the count with the arrows (5 at a time on a stack over 5), then
        // type it: the count is held to the stack's size.
        select("Ngọc đỏ");
        TabD.key(TabD.RIGHT);
        TabD.key(TabD.ARROW_RIGHT);
        assertEquals(5, TabD.owned("Ngọc đỏ").upgradeLevel);
        TabD.key(TabD.RIGHT);
        Emulator.waitFor(() -> GameCanvas.currentDialog == GameCanvas.inputDialog);
        GameCanvas.inputDialog.input.setText("");
        TabD.key('4');
        TabD.key('0');
        TabD.key(TabD.LEFT);
        assertEquals(10, TabD.owned("Ngọc đỏ").upgradeLevel);
        // The quantity step is over: the menu is offered again.
        assertNotNull(InventoryScreen.instance.middleCommand);

        // Declining the merge cancels it and clears the marks.
        TabD.key(TabD.RIGHT);
        TabD.key(TabD.RIGHT);
        assertFalse(TabD.owned("Ngọc đỏ").maxed);

        TabD.key(TabD.RIGHT);
        TabD.key(TabD.RIGHT);
        GameCanvas.inputDialog.input.setText("");
        TabD.key('2');
        TabD.key(TabD.LEFT);
        TabD.key(TabD.RIGHT);
        assertEquals(Strings.mergeQuestion() + " 2 " + Strings.quantityUnit() + "?", TabD.dialogText());
        TabD.key(TabD.LEFT);
        Emulator.waitFor(() -> TabD.owned("Ngọc đỏ +1") != null && TabD.owned("Ngọc đỏ").stackCount == 8);
        TabD.key(TabD.FIRE);

        // The socket panel asks the server for the icons of the item's gems.
        select("Kiếm sắt");
        assertArrayEquals(new String[] {Strings.viewGemsLabel(), Strings.cancelLabel()}, bagMenu());
        TabD.key(TabD.FIRE);
        assertTrue(GemInfoPopup.open);
        Item sword = InventoryScreen.instance.getSelectedItem();
        Emulator.waitFor(() -> ImageRegistry.contains(sword.gem(0)) && ImageRegistry.contains(sword.gem(1)));
        TabD.key(TabD.FIRE);
        assertFalse(GemInfoPopup.open);

        select("Áo giáp da");
        assertEquals(0, InventoryScreen.instance.getSelectedItem().days);
        assertEquals("Gia hạn", bagMenu()[0]);
        TabD.key(TabD.FIRE);
        TabD.key(TabD.LEFT);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.level == 4900 && TabD.owned("Áo giáp da").days == 30);
        TabD.key(TabD.FIRE);

        TabD.key(TabD.LEFT);
        TabD.waitForScene(HomeScreen.class);
    }
}
