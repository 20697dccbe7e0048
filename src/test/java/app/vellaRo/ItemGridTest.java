/*
 * Buys the selected grid item first with gold by the default action, then by typed quantities paid
 * in crystals, and tracks the balances on the player's info. A letter from a peer arrives first,
 * so the grid's last item is a letter, and the test then checks that its menu leads with the
 * remove entry and that a reply can be sent.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import app.ItemGridScreen;
import app.MenuItem;
import app.StatLabels;
import app.HomeScreen;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class ItemGridTest {
    /**
     * Opens the side menu, takes its second entry and waits for the text overlay. It clears any
     * earlier entry so the typed digits are not added to it, types each character as a key and
     * confirms.
     */
    private static void buyQuantity(String typed) {
        TabB.key(TabB.LEFT);
        TabB.menu(1);
        Emulator.waitFor(() -> MainCanvas.activeOverlay == MainCanvas.optionsScreen);
        // Without this clearing, "3" followed by a later "" would not count as an empty entry.
        MainCanvas.optionsScreen.input.setText("");
        for (int i = 0; i < typed.length(); i++) TabB.key(typed.charAt(i));
        TabB.key(TabB.LEFT);
    }

    @Test
    public void itemsAreBoughtOneOrByQuantityAndLettersAreAnswered() throws Exception {
        TabB.start(0, "");
        TabB.login("hana", "pw");
        Peer friend = new Peer("ivan");
        // Message 18 is addressed by the value in myInfo.mode, which other tests compare with a
        // room's id as the player's own.
        friend.send(18, Integer.valueOf(TerrainMidlet.myInfo.mode), "xin chao");
        TabB.waitForDialog("Tin nhắn từ ivan: xin chao");
        // The home menu is over the message: close it, then the message, then open it again.
        TabB.key(TabB.RIGHT);
        TabB.key(TabB.FIRE);
        TabB.key(TabB.LEFT);
        TabB.shop(1);
        TabB.waitForScene(ItemGridScreen.class);
        ItemGridScreen grid = ItemGridScreen.instance;
        // The gold cost is read from category and the crystal cost from price, and the balance
        // checks below use them in that way.
        int price = grid.getSelectedItem().category;
        int crystals = grid.getSelectedItem().price;

        // The default action buys one with gold.
        TabB.key(TabB.LEFT);
        TabB.menu(0);
        // Gold, held in turn, starts at 5000, so one gold purchase leaves 5000 - price.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.turn == 5000 - price);
        TabB.key(TabB.FIRE);

        // A typed quantity, paid in crystal; an empty entry counts as 1, above 255 as 255.
        buyQuantity("3");
        // Crystals, held in step, start at 50: three bought gives 50 - 3c, and the empty entry
        // then takes one more, 50 - 4c in all.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.step == 50 - 3 * crystals);
        TabB.key(TabB.FIRE);
        buyQuantity("");
        Emulator.waitFor(() -> TerrainMidlet.myInfo.step == 50 - 4 * crystals);
        TabB.key(TabB.FIRE);
        buyQuantity("999");
        // Typing 999 is capped at 255, and 255 * c is more than the crystals left, so the refusal
        // names that exact amount.
        TabB.waitForDialog("Không đủ pha lê, cần " + 255 * crystals + " pha lê");
        TabB.key(TabB.FIRE);

        // Reply is offered only for a letter: the last item, from ivan.
        TabB.key(TabB.ARROW_LEFT);
        assertTrue(grid.getSelectedItem().description.startsWith(StatLabels.letterPrefix()));
        TabB.key(TabB.LEFT);
        Emulator.waitFor(() -> MainCanvas.sideMenu.visible);
        assertEquals(StatLabels.removeLabel(), ((MenuItem) MainCanvas.sideMenu.entries.elementAt(0)).label);
        TabB.key(TabB.FIRE);
        TabB.key(TabB.FIRE);
        TabB.type("chao ban");
        TabB.key(TabB.LEFT);
        TabB.waitForDialog("Đã gửi");
        TabB.key(TabB.FIRE);

        TabB.key(TabB.RIGHT);
        TabB.waitForScene(HomeScreen.class);
    }
}
