package game.vellaRo;

import static org.junit.Assert.*;

import java.util.Vector;

import chen.Emulator;
import game2.ItemStats;
import game2.ShopScreen;
import game2.Strings;
import org.junit.Test;

public class GearShopTest {
    @Test
    public void gearOfThePlayersKindIsBoughtWithEitherCurrency() throws Exception {
        TabE.start(0, "");
        TabE.login("gina", "pw");
        // The bottom edge of the shop list's tap area is below the last shop: tapped twice, it runs nothing.
        TabE.menu(0);
        Emulator.waitFor(() -> GameCanvas.menuState.isOpen);
        TabE.tap(150, GameCanvas.menuState.top + GameCanvas.menuState.height);
        TabE.tap(150, GameCanvas.menuState.top + GameCanvas.menuState.height);
        TabE.key(TabE.FIRE);
        TabE.waitForScene(ShopScreen.class);
        ShopScreen shop = ShopScreen.instance;
        // Only the player's kind is listed; a single price gives a single way to pay.
        assertEquals(TerrainMidlet.myInfo.currentKind, shop.getSelected().kind);
        assertEquals(Strings.equipLabel(), shop.centerCommand.label);
        // The right soft key buys the selected item: gold goes down by its price.
        ItemStats sword = shop.getSelected();
        TabE.key(TabE.RIGHT);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - sword.count && TabE.dialogText() != null && TabE.dialogText().startsWith("Đã mua"));
        TabE.key(TabE.FIRE);
        TabE.key(TabE.ARROW_LEFT);
        ItemStats staff = shop.getSelected();
        assertTrue(staff.count != -1 && staff.value != -1);
        assertEquals("Menu", shop.centerCommand.label);
        TabE.key(TabE.FIRE);
        TabE.menu(1);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystals == 50 - staff.value && TabE.owned(staff.itemName) != null);
        assertEquals(5000 - sword.count, TerrainMidlet.myInfo.gold);
        // The list given is kept as it is, given again or not.
        Vector items = new Vector();
        items.addElement(staff);
        shop.setShopItems(items);
        shop.setShopItems(items);
        assertEquals(1, items.size());

        // With no gear of the player's kind the shop opens empty, and buying there does nothing.
        Emulator.waitFor(() -> TabE.dialogText() != null);
        TabE.key(TabE.FIRE);
        TabE.key(TabE.LEFT);
        TerrainMidlet.myInfo.currentKind = 3;
        TabE.shop(0);
        TabE.waitForScene(ShopScreen.class);
        TabE.key(TabE.RIGHT);
        TabE.key(TabE.FIRE);
        assertTrue(GameCanvas.uiDraw == shop && GameCanvas.activeDialog == null);
    }
}
