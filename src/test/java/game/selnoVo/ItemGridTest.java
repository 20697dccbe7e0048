/*
 * A letter from peer ivan arrives, shown first as a dialog and later as the last item of the item
 * grid. An item is bought once with gold, then by typed quantity with crystal. An empty entry
 * counts as 1 and anything over 255 as 255, which is more than the 50 crystal held. The letter is
 * then answered. buyQuantity drives the quantity purchase.
 */
package game.selnoVo;

import static org.junit.Assert.*;

import chen.Emulator;
import chen.Peer;
import game.HomeScreen;
import game.ItemGridScreen;
import game.Strings;
import org.junit.Test;

public class ItemGridTest {
    /**
     * Opens the item menu, takes its second entry, clears the prompt, types and confirms. "3"
     * costs 3 * crystals.
     */
    private static void buyQuantity(String typed) {
        TabC.key(TabC.LEFT);
        TabC.menu(1);
        Emulator.waitFor(() -> GameCanvas.activeScreen == GameCanvas.inputDialog);
        GameCanvas.inputDialog.inputField.setText("");
        for (int i = 0; i < typed.length(); i++) TabC.key(typed.charAt(i));
        TabC.key(TabC.LEFT);
    }

    @Test
    public void itemsAreBoughtOneOrByQuantityUpTo255AndLettersAreAnswered() throws Exception {
        TabC.start(0, "");
        TabC.login("hana", "pw");
        Peer friend = new Peer("ivan");
        // Message 18 carries the recipient's id and the text.
        friend.send(18, Integer.valueOf(TerrainMidlet.myInfo.playerId), "xin chao");
        TabC.waitForDialog("Tin nhắn từ ivan: xin chao");
        // The home menu is over the message: close it, then the message, then open it again.
        TabC.key(TabC.RIGHT);
        TabC.key(TabC.FIRE);
        TabC.key(TabC.LEFT);
        TabC.shop(1);
        TabC.waitForScene(ItemGridScreen.class);
        ItemGridScreen grid = ItemGridScreen.instance;
        // As the checks below show, position is the gold price and cost is the crystal price.
        int price = grid.getSelectedItem().position;
        int crystals = grid.getSelectedItem().cost;

        // The default action buys one with gold.
        TabC.key(TabC.LEFT);
        TabC.menu(0);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - price && TabC.shows("Đã mua"));
        TabC.key(TabC.FIRE);

        // A typed quantity, paid in crystal; an empty entry counts as 1, above 255 as 255.
        buyQuantity("3");
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystal == 50 - 3 * crystals && TabC.shows("Đã mua"));
        TabC.key(TabC.FIRE);
        buyQuantity("");
        // The empty entry bought one more, so 4 * crystals has now been taken from 50.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystal == 50 - 4 * crystals && TabC.shows("Đã mua"));
        TabC.key(TabC.FIRE);
        buyQuantity("999");
        // 999 is held to 255, and the refusal names that cost: with a crystal price of 2 it reads
        // 510.
        TabC.waitForDialog("Không đủ pha lê, cần " + 255 * crystals + " pha lê");
        TabC.key(TabC.FIRE);

        // Reply is offered only for a letter: the last item, from ivan.
        TabC.key(TabC.ARROW_LEFT);
        assertTrue(grid.getSelectedItem().tabTitle.startsWith(Strings.letterPrefix()));
        TabC.key(TabC.LEFT);
        Emulator.waitFor(() -> GameCanvas.menuLayout.active);
        assertEquals(Strings.replyLabel(), ((game.MenuItem) GameCanvas.menuLayout.entries.elementAt(0)).label);
        TabC.key(TabC.FIRE);
        TabC.key(TabC.FIRE);
        TabC.type("chao ban");
        TabC.key(TabC.LEFT);
        TabC.waitForDialog("Đã gửi");
        TabC.key(TabC.FIRE);

        TabC.key(TabC.RIGHT);
        TabC.waitForScene(HomeScreen.class);
    }
}
