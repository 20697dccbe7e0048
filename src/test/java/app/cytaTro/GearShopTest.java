package app.cytaTro;

import static org.junit.Assert.*;

import app.game2.Item;
import app.game2.ShopScreen;
import app.game2.HomeScreen;
import app.game2.Strings;
import chen.Emulator;
import org.junit.Test;

public class GearShopTest {
    @Test
    public void gearOfThePlayersKindIsBoughtWithEitherCurrencyTillTheGoldRunsOut() throws Exception {
        TabD.start(0);
        TabD.login("gina", "pw");
        // A tap on the shops menu's bottom edge, under its last row, selects nothing.
        TabD.menu(0);
        Emulator.waitFor(() -> GameCanvas.menu.active);
        TabD.tap(120, GameCanvas.menu.targetX + GameCanvas.menu.width);
        TabD.tap(120, GameCanvas.menu.targetX + GameCanvas.menu.width);
        assertEquals(0, GameCanvas.menu.selectedIndex);
        // A kind with no gear in the shop gets an empty shop.
        byte kind = TerrainMidlet.myInfo.currentCategory;
        TerrainMidlet.myInfo.currentCategory = 3;
        TabD.key(TabD.FIRE);
        TabD.waitForScene(ShopScreen.class);
        TabD.key(TabD.FIRE);
        TabD.key(TabD.RIGHT);
        TabD.key(TabD.LEFT);
        TabD.waitForScene(HomeScreen.class);
        TerrainMidlet.myInfo.currentCategory = kind;
        TabD.shop(0);
        TabD.waitForScene(ShopScreen.class);
        ShopScreen shop = ShopScreen.instance;
        // Only the player's kind is listed; a single price gives a single way to pay.
        assertEquals(TerrainMidlet.myInfo.currentCategory, shop.selectedItemAt().sheetIndex);
        assertEquals(Strings.buyWithGoldLabel(), shop.middleCommand.label);

        // The right soft key buys the selected item: gold goes down by its price.
        Item sword = shop.selectedItemAt();
        TabD.key(TabD.RIGHT);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.level == 5000 - sword.duration && TabD.dialogText() != null && TabD.dialogText().startsWith("Đã mua"));
        TabD.key(TabD.FIRE);

        TabD.key(TabD.ARROW_LEFT);
        Item staff = shop.selectedItemAt();
        assertTrue(staff.duration != -1 && staff.weight != -1);
        assertEquals("Menu", shop.middleCommand.label);
        TabD.key(TabD.FIRE);
        TabD.menu(1);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystal == 50 - staff.weight && TabD.owned(staff.name) != null);
        assertEquals(5000 - sword.duration, TerrainMidlet.myInfo.level);
        TabD.key(TabD.FIRE);

        // With gold, till it runs out: then nothing is bought.
        while (TerrainMidlet.myInfo.level >= staff.duration) {
            int gold = TerrainMidlet.myInfo.level;
            TabD.key(TabD.FIRE);
            TabD.menu(0);
            Emulator.waitFor(() -> TerrainMidlet.myInfo.level == gold - staff.duration && TabD.dialogText() != null);
            TabD.key(TabD.FIRE);
        }
        TabD.key(TabD.FIRE);
        TabD.menu(0);
        TabD.waitForDialog("Không đủ vàng, cần " + staff.duration);
    }
}
