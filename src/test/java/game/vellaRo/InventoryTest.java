package game.vellaRo;

import static org.junit.Assert.*;

import chen.Emulator;
import game2.EquipScreen;
import game2.ImageRegistry;
import game2.ItemDialog2;
import game2.ItemStats;
import game2.MenuItem;
import game2.Session;
import game2.Strings;
import org.junit.Test;

public class InventoryTest {
    private static void select(String name) {
        while (!EquipScreen.instance.getSelectedItem().itemName.equals(name)) TabE.key(TabE.ARROW_RIGHT);
    }

    private static String[] bagMenu() {
        TabE.key(TabE.FIRE);
        Emulator.waitFor(() -> GameCanvas.slideMenu.active);
        String[] labels = new String[GameCanvas.slideMenu.entries.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = ((MenuItem) GameCanvas.slideMenu.entries.elementAt(i)).label;
        return labels;
    }

    @Test
    public void stacksAreMergedGemsShownAndOnlyExpiredItemsRenewed() throws Exception {
        TabE.start(0, "");
        TabE.login("jack", "pw");
        TabE.menu(1);
        TabE.waitForScene(EquipScreen.class);
        // A tap in the panel above the grid selects nothing, so the first item's back command does not run.
        TabE.tap(150, EquipScreen.instance.y + 10);
        assertSame(EquipScreen.instance, GameCanvas.uiDraw);

        // Mark a red gem, step the count with the arrows (5 at a time on a stack over 5), then
        // type it: the count is held to the stack's size.
        select("Ngọc đỏ");
        TabE.key(TabE.RIGHT);
        TabE.key(TabE.ARROW_RIGHT);
        assertEquals(5, TabE.owned("Ngọc đỏ").subCount);
        TabE.key(TabE.RIGHT);
        Emulator.waitFor(() -> GameCanvas.activeDialog == GameCanvas.inputDialog);
        GameCanvas.inputDialog.input.setText("");
        TabE.key('4');
        TabE.key('0');
        TabE.key(TabE.LEFT);
        assertEquals(10, TabE.owned("Ngọc đỏ").subCount);
        assertEquals("Menu", EquipScreen.instance.centerCommand.label);

        // Declining keeps the mark and goes back to the first item; asked again, it is merged.
        TabE.key(TabE.RIGHT);
        assertEquals(Strings.mergeQuestion() + " 10 " + Strings.getUnitLabel() + "?", TabE.dialogText());
        TabE.key(TabE.RIGHT);
        assertEquals(0, EquipScreen.instance.selectedIndex);
        select("Ngọc đỏ");
        TabE.key(TabE.RIGHT);
        TabE.key(TabE.LEFT);
        Emulator.waitFor(() -> TabE.owned("Ngọc đỏ +1") != null && TabE.owned("Ngọc đỏ") == null
            && TabE.dialogText() != null && TabE.dialogText().startsWith("Ghép"));
        TabE.key(TabE.FIRE);

        // The socket panel asks the server for the icons of the item's gems.
        select("Kiếm sắt");
        assertArrayEquals(new String[] {Strings.extendLabel(), Strings.backLabel()}, bagMenu());
        TabE.key(TabE.FIRE);
        assertTrue(ItemDialog2.open);
        ItemStats sword = EquipScreen.instance.getSelectedItem();
        Emulator.waitFor(() -> ImageRegistry.contains(sword.zzGem(0)) && ImageRegistry.contains(sword.zzGem(1)));
        TabE.key(TabE.FIRE);
        assertFalse(ItemDialog2.open);

        select("Áo giáp da");
        assertEquals(0, EquipScreen.instance.getSelectedItem().daysLeft);
        assertEquals("Gia hạn", bagMenu()[0]);
        TabE.key(TabE.FIRE);
        TabE.key(TabE.LEFT);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 4900 && TabE.owned("Áo giáp da").daysLeft == 30);
        TabE.key(TabE.FIRE);

        TabE.key(TabE.LEFT);
        TabE.waitForScene(Session.class);
    }
}
