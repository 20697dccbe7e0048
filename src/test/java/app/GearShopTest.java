package app;

import static org.junit.Assert.*;

import app.game.Gear;
import app.game.ShopScreen;
import app.game.Strings;
import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;
import chen.Emulator;
import org.junit.Test;

public class GearShopTest {
    @Test
    public void gearOfThePlayersKindIsBoughtWithEitherCurrency() throws Exception {
        TabA.start(0, "");
        TabA.login("gina", "pw");
        TabA.shop(0);
        TabA.waitForScene(ShopScreen.class);
        ShopScreen shop = ShopScreen.instance;
        // Only the player's kind is listed; a single price gives a single way to pay.
        assertEquals(TerrainMidlet.myInfo.slot, shop.getSelectedItem().slotType);
        assertEquals(Strings.equipLabel(), shop.centerCommand.label);

        // The right soft key buys the selected item: gold goes down by its price.
        Gear sword = shop.getSelectedItem();
        TabA.key(TabA.RIGHT);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - sword.index && TabA.dialogText() != null && TabA.dialogText().startsWith("Đã mua"));
        TabA.key(TabA.FIRE);

        TabA.key(TabA.ARROW_LEFT);
        Gear staff = shop.getSelectedItem();
        assertTrue(staff.index != -1 && staff.rank != -1);
        assertEquals("Menu", shop.centerCommand.label);
        TabA.key(TabA.FIRE);
        TabA.menu(1);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystals == 50 - staff.rank && TabA.owned(staff.itemName) != null);
        assertEquals(5000 - sword.index, TerrainMidlet.myInfo.gold);

        // With no gear of the player's kind the shop opens empty, and buying there does nothing.
        Emulator.waitFor(() -> TabA.dialogText() != null);
        TabA.key(TabA.FIRE);
        TabA.key(TabA.LEFT);
        TerrainMidlet.myInfo.slot = 3;
        TabA.shop(0);
        TabA.waitForScene(ShopScreen.class);
        TabA.key(TabA.FIRE);
        TabA.key(TabA.RIGHT);
        assertTrue(MainCanvas.scene == shop && MainCanvas.activeDialog == null);
    }
}
