package app.vellaRo;

import static org.junit.Assert.*;

import app.EquipScreen;
import app.ImageRegistry;
import app.ItemPanel;
import app.MenuItem;
import app.ScrollList;
import app.GemItem;
import app.StatLabels;
import app.HomeScreen;
import chen.Emulator;
import org.junit.Test;

public class InventoryTest {
    private static void select(String name) {
        while (!EquipScreen.instance.getSelectedItem().name.equals(name)) TabB.key(TabB.ARROW_RIGHT);
    }

    private static String[] bagMenu() {
        TabB.key(TabB.FIRE);
        Emulator.waitFor(() -> MainCanvas.sideMenu.visible);
        String[] labels = new String[MainCanvas.sideMenu.entries.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = ((MenuItem) MainCanvas.sideMenu.entries.elementAt(i)).label;
        return labels;
    }

    @Test
    public void stacksAreMergedGemsShownAndOnlyExpiredItemsRenewed() throws Exception {
        TabB.start(0, "");
        TabB.login("jack", "pw");
        TabB.menu(1);
        TabB.waitForScene(EquipScreen.class);
        // A tap inside the frame but off the grid (on the title) selects nothing and stays.
        TabB.tap(150, 10);
        assertSame(EquipScreen.instance, MainCanvas.gameScene);

        // Mark a red gem, step the count with the arrows (5 at a time on a stack over 5), then
        // type it: the count is held to the stack's size.
        select("Ngọc đỏ");
        TabB.key(TabB.RIGHT);
        TabB.key(TabB.ARROW_RIGHT);
        assertEquals(5, TabB.owned("Ngọc đỏ").level);
        TabB.key(TabB.RIGHT);
        Emulator.waitFor(() -> MainCanvas.activeOverlay == MainCanvas.optionsScreen);
        MainCanvas.optionsScreen.input.setText("");
        TabB.key('4');
        TabB.key('0');
        TabB.key(TabB.LEFT);
        assertEquals(10, TabB.owned("Ngọc đỏ").level);

        // Declining the merge cancels it and clears the marks.
        TabB.key(TabB.RIGHT);
        TabB.key(TabB.RIGHT);
        assertFalse(TabB.owned("Ngọc đỏ").isMaxed);

        TabB.key(TabB.RIGHT);
        TabB.key(TabB.RIGHT);
        MainCanvas.optionsScreen.input.setText("");
        TabB.key('2');
        TabB.key(TabB.LEFT);
        TabB.key(TabB.RIGHT);
        assertEquals(StatLabels.mergeQuestion() + " 2 " + StatLabels.pieceUnit() + "?", TabB.dialogText());
        TabB.key(TabB.LEFT);
        Emulator.waitFor(() -> TabB.owned("Ngọc đỏ +1") != null && TabB.owned("Ngọc đỏ").stackCount == 8
            && TabB.dialogText() != null && TabB.dialogText().startsWith("Ghép 2"));
        TabB.key(TabB.FIRE);

        // The socket panel asks the server for the icons of the item's gems.
        select("Kiếm sắt");
        assertArrayEquals(new String[] {StatLabels.viewGemsLabel(), StatLabels.closeLabel()}, bagMenu());
        // A tap on the menu's bottom edge, below its last row, selects nothing.
        ScrollList menu = MainCanvas.sideMenu;
        TabB.tap(menu.panelX + 20, menu.bottomY + menu.panelHeight);
        TabB.tap(menu.panelX + 20, menu.bottomY + menu.panelHeight);
        assertEquals(0, menu.selected);
        TabB.key(TabB.FIRE);
        assertTrue(ItemPanel.open);
        GemItem sword = EquipScreen.instance.getSelectedItem();
        Emulator.waitFor(() -> ImageRegistry.contains(sword.zzGem(0)) && ImageRegistry.contains(sword.zzGem(1)));
        TabB.key(TabB.FIRE);
        assertFalse(ItemPanel.open);

        select("Áo giáp da");
        assertEquals(0, EquipScreen.instance.getSelectedItem().days);
        assertEquals("Gia hạn", bagMenu()[0]);
        TabB.key(TabB.FIRE);
        TabB.key(TabB.LEFT);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.turn == 4900 && TabB.owned("Áo giáp da").days == 30
            && TabB.dialogText() != null && !TabB.dialogText().equals(StatLabels.confirmText()));
        TabB.key(TabB.FIRE);

        TabB.key(TabB.LEFT);
        TabB.waitForScene(HomeScreen.class);
    }
}
