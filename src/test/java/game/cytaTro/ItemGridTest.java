/*
 * Buys from copy f's first shop and answers a letter there. buyQuantity fires LEFT on the item,
 * picks the second menu entry, clears the quantity box, types the digits and confirms. Gold starts
 * at 5000 and crystal at 50, so each purchase is checked against those values minus the cost, or
 * the crystal price times the count bought so far.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import app.game3.HomeScreen;
import app.game3.ItemListScreen;
import app.game3.MenuItem;
import app.game3.Strings;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class ItemGridTest {
    private static void buyQuantity(String typed) {
        TabF.key(TabF.LEFT);
        TabF.menu(1);
        Emulator.waitFor(() -> MainCanvas.activeDialog == MainCanvas.effects);
        MainCanvas.effects.input.setText("");
        for (int i = 0; i < typed.length(); i++) TabF.key(typed.charAt(i));
        TabF.key(TabF.LEFT);
    }

    @Test
    public void itemsAreBoughtOneOrByQuantityAndLettersAreAnswered() throws Exception {
        TabF.start();
        TabF.login("hana", "pw");
        Peer friend = new Peer("ivan");
        // A message of type 18 sent to the player's id shows as a box first and is later listed as
        // the grid's last entry.
        friend.send(18, Integer.valueOf(TerrainMidlet.myInfo.playerId), "xin chao");
        TabF.waitForDialog("Tin nhắn từ ivan: xin chao");
        // The home menu is over the message: close it, then the message, then open it again.
        TabF.key(TabF.RIGHT);
        TabF.key(TabF.FIRE);
        TabF.key(TabF.LEFT);
        TabF.shop(1);
        TabF.waitForScene(ItemListScreen.class);
        ItemListScreen grid = ItemListScreen.instance;
        int price = grid.getSelectedEntry().cost;
        int crystals = grid.getSelectedEntry().sellPrice;

        // The default action buys one with gold.
        TabF.key(TabF.LEFT);
        TabF.menu(0);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - price && TabF.says("Đã mua"));
        TabF.key(TabF.FIRE);

        // A typed quantity, paid in crystal; an empty entry counts as 1, above 255 as 255.
        buyQuantity("3");
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gems == 50 - 3 * crystals && TabF.says("Đã mua"));
        TabF.key(TabF.FIRE);
        // An empty entry buys one, so crystal has now dropped by 4 units in all: 50 minus 4 times
        // the price.
        buyQuantity("");
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gems == 50 - 4 * crystals && TabF.says("Đã mua"));
        TabF.key(TabF.FIRE);
        buyQuantity("999");
        // 999 is held to 255, so the shortfall message names 255 times the crystal price.
        TabF.waitForDialog("Không đủ pha lê, cần " + 255 * crystals + " pha lê");
        TabF.key(TabF.FIRE);

        // Reply is offered only for a letter: the last item, from ivan.
        TabF.key(TabF.ARROW_LEFT);
        assertTrue(grid.getSelectedEntry().description.startsWith(Strings.specialPrefix()));
        TabF.key(TabF.LEFT);
        Emulator.waitFor(() -> MainCanvas.scrollMenu.active);
        assertEquals(Strings.specialEntryLabel(), ((MenuItem) MainCanvas.scrollMenu.items.elementAt(0)).label);
        TabF.key(TabF.FIRE);
        TabF.key(TabF.FIRE);
        TabF.type("chao ban");
        TabF.key(TabF.LEFT);
        TabF.waitForDialog("Đã gửi");
        TabF.key(TabF.FIRE);

        TabF.key(TabF.RIGHT);
        TabF.waitForScene(HomeScreen.class);
    }
}
