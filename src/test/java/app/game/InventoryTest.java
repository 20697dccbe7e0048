/*
 * Walks the inventory screen through four flows. First, a tap on the title must do nothing.
 * Second, gems are marked and merged: the count is stepped with arrows, typed counts are clamped,
 * and declining is checked. Third, an item's gem panel is opened and waits for the gem icons.
 * Fourth, an expired armour is renewed for gold. The select helper moves the grid cursor right
 * until the named item is selected. The bagMenu helper opens the item menu with FIRE and returns
 * its labels in order.
 */
package app.game;

import static org.junit.Assert.*;

import app.TabA;
import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;
import chen.Emulator;
import org.junit.Test;

public class InventoryTest {
    private static void select(String name) {
        // The wait predicate presses ARROW_RIGHT on each failed check, so waitFor itself steps the
        // cursor through the grid until the name matches.
        Emulator.waitFor(() -> {
            if (InventoryScreen.instance.getSelectedItem().itemName.equals(name)) return true;
            TabA.key(TabA.ARROW_RIGHT);
            return false;
        });
    }

    private static String[] bagMenu() {
        TabA.key(TabA.FIRE);
        // The labels are read only once the slide menu is active, since its items are filled when
        // it opens.
        Emulator.waitFor(() -> MainCanvas.slideMenu.active);
        String[] labels = new String[MainCanvas.slideMenu.items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = ((MenuItem) MainCanvas.slideMenu.items.elementAt(i)).label;
        return labels;
    }

    @Test
    public void stacksAreMergedGemsShownAndOnlyExpiredItemsRenewed() throws Exception {
        TabA.start(0, "");
        TabA.login("jack", "pw");
        TabA.menu(1);
        TabA.waitForScene(InventoryScreen.class);
        // A tap in the frame above the grid, on the title, selects and runs nothing.
        TabA.tap(150, 10);
        // The scene is unchanged and no dialog or menu has replaced it.
        assertSame(InventoryScreen.instance, MainCanvas.scene);

        // Mark a red gem, step the count with the arrows (5 at a time on a stack over 5), then
        // type it: the count is held to the stack's size.
        select("Ngọc đỏ");
        // RIGHT marks the gem and enters quantity mode; one ARROW_RIGHT then steps the count by 5
        // on a stack over 5, giving 5.
        TabA.key(TabA.RIGHT);
        TabA.key(TabA.ARROW_RIGHT);
        assertEquals(5, TabA.owned("Ngọc đỏ").level);
        TabA.key(TabA.RIGHT);
        // A second RIGHT opens the typed-count dialog.
        Emulator.waitFor(() -> MainCanvas.activeDialog == MainCanvas.mapData);
        MainCanvas.mapData.input.setText("");
        TabA.key('4');
        TabA.key('0');
        TabA.key(TabA.LEFT);
        // Typing 40 on a stack of 10 is held to 10.
        assertEquals(10, TabA.owned("Ngọc đỏ").level);
        // Confirming the typed count ends quantity mode.
        assertFalse(InventoryScreen.instance.quantityMode);

        // Declining the merge cancels it and clears the marks.
        TabA.key(TabA.RIGHT);
        TabA.key(TabA.RIGHT);
        // The first RIGHT asks to merge and the second declines, clearing the mark flag.
        assertFalse(TabA.owned("Ngọc đỏ").levelInverted);

        TabA.key(TabA.RIGHT);
        TabA.key(TabA.RIGHT);
        MainCanvas.mapData.input.setText("");
        TabA.key('2');
        TabA.key(TabA.LEFT);
        TabA.key(TabA.RIGHT);
        // The marked count 2 appears in the merge question.
        assertEquals(Strings.mergeQuestion() + " 2 " + Strings.quantityUnit() + "?", TabA.dialogText());
        TabA.key(TabA.LEFT);
        // Accepting merges the 2 marked gems into one "+1" gem, leaving 10 - 2 = 8 in the stack.
        Emulator.waitFor(() -> TabA.owned("Ngọc đỏ +1") != null && TabA.owned("Ngọc đỏ").stackCount == 8 && TabA.dialogText() != null && TabA.dialogText().startsWith("Ghép"));
        TabA.key(TabA.FIRE);

        // The socket panel asks the server for the icons of the item's gems.
        select("Kiếm sắt");
        // A socketed weapon's menu offers only the action and cancel labels.
        assertArrayEquals(new String[] {Strings.itemActionLabel(), Strings.cancelLabel()}, bagMenu());
        TabA.key(TabA.FIRE);
        assertTrue(GemInfoPanel.open);
        Gear sword = InventoryScreen.instance.getSelectedItem();
        // Waits for both gem icons to be registered after the panel asks the server for them.
        Emulator.waitFor(() -> ImageRegistry.contains(sword.gem(0)) && ImageRegistry.contains(sword.gem(1)));
        TabA.key(TabA.FIRE);
        assertFalse(GemInfoPanel.open);

        select("Áo giáp da");
        // An expiry of 0 days is what makes the first menu label the renew one.
        assertEquals(0, InventoryScreen.instance.getSelectedItem().expiryDays);
        assertEquals("Gia hạn", bagMenu()[0]);
        TabA.key(TabA.FIRE);
        TabA.key(TabA.LEFT);
        // Renewing costs 100, taking gold from 5000 to 4900, and sets the item to 30 days.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 4900 && TabA.owned("Áo giáp da").expiryDays == 30 && TabA.dialogText() != null && TabA.dialogText().startsWith("Đã gia hạn"));
        TabA.key(TabA.FIRE);

        // LEFT leaves the inventory back to the game menu.
        TabA.key(TabA.LEFT);
        TabA.waitForScene(GameMenu.class);
    }
}
