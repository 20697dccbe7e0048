package game.cytaTro;

import static org.junit.Assert.*;

import java.util.Vector;

import app.game3.ItemStats;
import app.game3.ShopScreen;
import app.game3.Strings;
import chen.Emulator;
import org.junit.Test;

public class GearShopTest {
    @Test
    public void gearOfThePlayersKindIsBoughtWithEitherCurrencyAndNotPastTheMoney() throws Exception {
        TabF.start();
        TabF.login("gina", "pw");
        TabF.menu(0);
        Emulator.waitFor(() -> MainCanvas.menu.active);
        // A tap below the last shop selects none, and a second one runs none.
        TabF.tap(MainCanvas.halfWidth, MainCanvas.menu.origin + MainCanvas.menu.width);
        TabF.tap(MainCanvas.halfWidth, MainCanvas.menu.origin + MainCanvas.menu.width);
        assertEquals(0, MainCanvas.menu.selectedIndex);
        TabF.key(TabF.FIRE);
        TabF.waitForScene(ShopScreen.class);
        ShopScreen shop = ShopScreen.instance;
        // Only the player's kind is listed; a single price gives a single way to pay.
        assertEquals(TerrainMidlet.myInfo.category, shop.currentItem().kind);
        assertEquals(Strings.goldBuyLabel(), shop.centerCommand.label);

        // The right soft key buys the selected item: gold goes down by its price.
        ItemStats sword = shop.currentItem();
        TabF.key(TabF.RIGHT);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - sword.cost && TabF.says("Đã mua"));
        TabF.key(TabF.FIRE);

        TabF.key(TabF.ARROW_LEFT);
        ItemStats staff = shop.currentItem();
        assertTrue(staff.cost != -1 && staff.sellPrice != -1);
        assertEquals("Menu", shop.centerCommand.label);
        TabF.key(TabF.FIRE);
        TabF.menu(1);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gems == 50 - staff.sellPrice && TabF.owned(staff.name) != null && TabF.says("Đã mua"));
        assertEquals(5000 - sword.cost, TerrainMidlet.myInfo.gold);
        TabF.key(TabF.FIRE);

        // Crystal runs out: the server refuses and nothing more is paid.
        for (int paid = 2; paid * staff.sellPrice <= 50; paid++) {
            TabF.key(TabF.FIRE);
            TabF.menu(1);
            int left = 50 - paid * staff.sellPrice;
            Emulator.waitFor(() -> TerrainMidlet.myInfo.gems == left && TabF.says("Đã mua"));
            TabF.key(TabF.FIRE);
        }
        int left = TerrainMidlet.myInfo.gems;
        TabF.key(TabF.FIRE);
        TabF.menu(1);
        Emulator.waitFor(() -> TabF.dialogText() != null && TabF.dialogText().startsWith("Không đủ pha lê"));
        assertEquals(left, TerrainMidlet.myInfo.gems);

        // The same list given again keeps its items.
        Vector same = new Vector();
        same.addElement(staff);
        shop.setItems(same);
        shop.setItems(same);
        assertSame(staff, shop.currentItem());

        // With no gear of the player's kind the shop opens empty, and buying there does nothing.
        TabF.key(TabF.FIRE);
        TabF.key(TabF.LEFT);
        TerrainMidlet.myInfo.category = 3;
        TabF.shop(0);
        TabF.waitForScene(ShopScreen.class);
        TabF.key(TabF.RIGHT);
        TabF.key(TabF.FIRE);
        assertTrue(MainCanvas.screenManager == shop && MainCanvas.activeDialog == null);
    }
}
