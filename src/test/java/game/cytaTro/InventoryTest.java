/*
 * Walks copy f's equipment bag, which home menu entry 1 opens. It covers a tap outside the grid,
 * marking and merging a stack of gems, an item's gem panel, and renewing an expired item. select
 * steps right through the grid until the named item is chosen. bagMenu fires on that item, waits
 * for its slide menu and reads the menu's labels. Gold starts at 5000, so a renewal is seen as
 * 4900 gold and 30 days.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import app.game3.HomeScreen;
import app.game3.EquipScreen;
import app.game3.ImageCache;
import app.game3.ItemDetailPopup;
import app.game3.ItemStats;
import app.game3.MenuItem;
import app.game3.Strings;
import chen.Emulator;
import org.junit.Test;

public class InventoryTest {
    /**
     * Stops only when the selected item's name matches, so the grid must hold an item of that
     * name.
     */
    private static void select(String name) {
        while (!EquipScreen.instance.getSelectedItem().name.equals(name)) TabF.key(TabF.ARROW_RIGHT);
    }

    private static String[] bagMenu() {
        TabF.key(TabF.FIRE);
        Emulator.waitFor(() -> MainCanvas.scrollMenu.active);
        String[] labels = new String[MainCanvas.scrollMenu.items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = ((MenuItem) MainCanvas.scrollMenu.items.elementAt(i)).label;
        return labels;
    }

    @Test
    public void stacksAreMergedGemsShownAndOnlyExpiredItemsRenewed() throws Exception {
        TabF.start();
        TabF.login("jack", "pw");
        TabF.menu(1);
        TabF.waitForScene(EquipScreen.class);
        // A tap in the panel above the grid selects nothing and leaves the screen open.
        EquipScreen bag = EquipScreen.instance;
        TabF.tap(MainCanvas.halfWidth, bag.y + 10);
        assertSame(bag, MainCanvas.screenManager);
        assertEquals(0, bag.selectedIndex);

        // Mark a red gem, step the count with the arrows (5 at a time on a stack over 5), then
        // type it: the count is held to the stack's size.
        select("Ngọc đỏ");
        TabF.key(TabF.RIGHT);
        TabF.key(TabF.ARROW_RIGHT);
        // One RIGHT marks the gem and one ARROW_RIGHT steps the count; the stack holds more than
        // 5, so one step gives 5.
        assertEquals(5, TabF.owned("Ngọc đỏ").badgeCount);
        TabF.key(TabF.RIGHT);
        Emulator.waitFor(() -> MainCanvas.activeDialog == MainCanvas.effects);
        MainCanvas.effects.input.setText("");
        TabF.key('4');
        TabF.key('0');
        TabF.key(TabF.LEFT);
        // After the field is cleared, typing 4 then 0 asks for 40, and the count is held to the
        // stack's 10.
        assertEquals(10, TabF.owned("Ngọc đỏ").badgeCount);
        TabF.frames();
        assertNotNull(EquipScreen.instance.centerCommand);

        // Declining the merge cancels it and clears the marks.
        TabF.key(TabF.RIGHT);
        TabF.key(TabF.RIGHT);
        // The second RIGHT declines the merge prompt, which clears the gem's flag.
        assertFalse(TabF.owned("Ngọc đỏ").isNew);

        TabF.key(TabF.RIGHT);
        TabF.key(TabF.RIGHT);
        MainCanvas.effects.input.setText("");
        TabF.key('2');
        TabF.key(TabF.LEFT);
        TabF.key(TabF.RIGHT);
        assertEquals(Strings.mergeQuestion() + " 2 " + Strings.quantityUnit() + "?", TabF.dialogText());
        TabF.key(TabF.LEFT);
        // Merging 2 of the 10 leaves a stack of 8 and adds a +1 gem; the wait also needs the
        // server's reply box, not the waiting one.
        Emulator.waitFor(() -> TabF.owned("Ngọc đỏ +1") != null && TabF.owned("Ngọc đỏ").stack == 8 && TabF.says("Ghép"));
        TabF.key(TabF.FIRE);

        // The socket panel asks the server for the icons of the item's gems.
        select("Kiếm sắt");
        assertArrayEquals(new String[] {Strings.gemsLabel(), Strings.cancelText()}, bagMenu());
        TabF.key(TabF.FIRE);
        assertTrue(ItemDetailPopup.open);
        ItemStats sword = EquipScreen.instance.getSelectedItem();
        Emulator.waitFor(() -> ImageCache.contains(sword.gem(0)) && ImageCache.contains(sword.gem(1)));
        TabF.key(TabF.FIRE);
        assertFalse(ItemDetailPopup.open);

        select("Áo giáp da");
        // With days at 0 the item is expired, and its menu's first entry offers the renewal.
        assertEquals(0, EquipScreen.instance.getSelectedItem().days);
        assertEquals("Gia hạn", bagMenu()[0]);
        TabF.key(TabF.FIRE);
        TabF.key(TabF.LEFT);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 4900 && TabF.owned("Áo giáp da").days == 30 && TabF.says("Đã gia hạn"));
        TabF.key(TabF.FIRE);

        TabF.key(TabF.LEFT);
        TabF.waitForScene(HomeScreen.class);
    }
}
