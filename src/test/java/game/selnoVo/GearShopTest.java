package game.selnoVo;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Set;

import chen.Emulator;
import game.HomeScreen;
import game.ItemStats;
import game.GearShopScreen;
import game.Strings;
import org.junit.Test;

public class GearShopTest {
    /** Sets the crystal of the stand-in's account of the one player connected. */
    private static void crystal(int amount) throws Exception {
        Field f = stub.GameServer.class.getDeclaredField("clients");
        f.setAccessible(true);
        Object client = ((Set) f.get(TabC.server)).iterator().next();
        Field account = client.getClass().getDeclaredField("account");
        account.setAccessible(true);
        Object a = account.get(client);
        Field c = a.getClass().getDeclaredField("crystal");
        c.setAccessible(true);
        c.setInt(a, amount);
    }

    private static int count(String name) {
        int n = 0;
        for (int i = 0; i < game.UiRenderer.items.size(); i++) if (((ItemStats) game.UiRenderer.items.elementAt(i)).textCache.equals(name)) n++;
        return n;
    }

    @Test
    public void gearOfThePlayersKindIsBoughtWithEitherCurrencyButNotBeyondTheMoney() throws Exception {
        TabC.start(0, "");
        TabC.login("gina", "pw");
        // A tap on the list's lower edge, below its last row, selects no shop.
        TabC.menu(0);
        Emulator.waitFor(() -> GameCanvas.listMenu.visible);
        TabC.tap(120, 180);
        TabC.tap(120, 180);
        assertEquals(0, GameCanvas.listMenu.selectedIndex);
        TabC.key(TabC.FIRE);
        TabC.waitForScene(GearShopScreen.class);
        GearShopScreen shop = GearShopScreen.instance;
        // Only the player's kind is listed; a single price gives a single way to pay.
        assertEquals(TerrainMidlet.myInfo.slot, shop.getSelectedItem().regionIndex);
        assertEquals(Strings.buyWithGoldLabel(), shop.centerCommand.label);

        // The right soft key buys the selected item: gold goes down by its price.
        ItemStats sword = shop.getSelectedItem();
        TabC.key(TabC.RIGHT);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - sword.position && TabC.shows("Đã mua"));
        TabC.key(TabC.FIRE);

        TabC.key(TabC.ARROW_LEFT);
        ItemStats staff = shop.getSelectedItem();
        assertTrue(staff.position != -1 && staff.cost != -1);
        assertEquals("Menu", shop.centerCommand.label);
        TabC.key(TabC.FIRE);
        TabC.menu(1);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystal == 50 - staff.cost && TabC.owned(staff.textCache) != null && TabC.shows("Đã mua"));
        TabC.key(TabC.FIRE);

        // Without the crystal it costs, nothing is bought.
        crystal(staff.cost - 1);
        TabC.key(TabC.FIRE);
        TabC.menu(1);
        Emulator.waitFor(() -> TabC.shows("Không đủ"));
        assertEquals(1, count(staff.textCache));
        TabC.key(TabC.FIRE);

        // The same list given again is kept, not emptied.
        java.util.Vector list = new java.util.Vector();
        list.addElement(staff);
        shop.setItems(list);
        shop.setItems(list);
        assertSame(staff, shop.getSelectedItem());

        // A kind the catalogue has no gear for opens an empty shop, and buying there does nothing.
        TerrainMidlet.myInfo.slot = 3;
        TabC.key(TabC.LEFT);
        TabC.waitForScene(HomeScreen.class);
        TabC.shop(0);
        TabC.waitForScene(GearShopScreen.class);
        TabC.key(TabC.FIRE);
        TabC.key(TabC.RIGHT);
        assertTrue(GameCanvas.renderer == shop && GameCanvas.activeScreen == null);
    }
}
