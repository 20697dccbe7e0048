/*
 * Buys from the item grid shop. The left soft key opens a menu whose first entry buys one item for
 * gold and whose second asks for a count paid in crystal. The helper types that count into the
 * cleared input box and confirms. Gold starts at 5000 and crystal at 50, so each wait checks the
 * exact balance after a purchase.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import app.game2.ItemGridScreen;
import app.game2.HomeScreen;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class ItemGridTest {
    private static void buyQuantity(String typed) {
        TabD.key(TabD.LEFT);
        TabD.menu(1);
        Emulator.waitFor(() -> GameCanvas.currentDialog == GameCanvas.inputDialog);
        GameCanvas.inputDialog.input.setText("");
        for (int i = 0; i < typed.length(); i++) TabD.key(typed.charAt(i));
        TabD.key(TabD.LEFT);
    }

    @Test
    public void itemsAreBoughtOneOrByAQuantityHeldToOneTo255() throws Exception {
        TabD.start(0);
        TabD.login("hana", "pw");
        TabD.shop(1);
        TabD.waitForScene(ItemGridScreen.class);
        ItemGridScreen grid = ItemGridScreen.instance;
        int price = grid.getSelectedEntry().duration;
        int crystals = grid.getSelectedEntry().weight;

        // The first entry buys one with gold.
        TabD.key(TabD.LEFT);
        TabD.menu(0);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.level == 5000 - price);
        TabD.key(TabD.FIRE);

        // A typed quantity, paid in crystal; an empty entry counts as 1, above 255 as 255.
        buyQuantity("3");
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystal == 50 - 3 * crystals);
        TabD.key(TabD.FIRE);
        buyQuantity("");
        // The empty entry bought one more, so four have been paid for in all: 50 - 4 × crystals.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystal == 50 - 4 * crystals);
        TabD.key(TabD.FIRE);
        buyQuantity("999");
        // 999 is cut to 255, so the shortage message names 255 times the per-item crystal price.
        TabD.waitForDialog("Không đủ pha lê, cần " + 255 * crystals + " pha lê");
        TabD.key(TabD.FIRE);

        TabD.key(TabD.RIGHT);
        TabD.waitForScene(HomeScreen.class);
    }
}
