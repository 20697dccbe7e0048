package app;

import static org.junit.Assert.*;

import app.game.GameMenu;
import app.game.ItemGridScreen;
import app.game.Strings;
import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;
import chen.Emulator;
import chen.Peer;
import org.junit.Test;

public class ItemGridTest {
    private static void buyQuantity(String typed) {
        TabA.key(TabA.LEFT);
        TabA.menu(1);
        Emulator.waitFor(() -> MainCanvas.activeDialog == MainCanvas.mapData);
        MainCanvas.mapData.input.setText("");
        for (int i = 0; i < typed.length(); i++) TabA.key(typed.charAt(i));
        TabA.key(TabA.LEFT);
    }

    /** The server's answer to a purchase is shown (it comes after the money). */
    private static boolean bought() throws Exception {
        return TabA.dialogText() != null && TabA.dialogText().startsWith("Đã mua");
    }

    @Test
    public void itemsAreBoughtOneOrByQuantityAndLettersAreAnswered() throws Exception {
        TabA.start(0, "");
        TabA.login("hana", "pw");
        Peer friend = new Peer("ivan");
        friend.send(18, Integer.valueOf(TerrainMidlet.myInfo.playerId), "xin chao");
        TabA.waitForDialog("Tin nhắn từ ivan: xin chao");
        // The home menu is over the message: close it, then the message, then open it again.
        TabA.key(TabA.RIGHT);
        TabA.key(TabA.FIRE);
        TabA.key(TabA.LEFT);
        TabA.shop(1);
        TabA.waitForScene(ItemGridScreen.class);
        ItemGridScreen grid = ItemGridScreen.instance;
        int price = grid.getSelectedItem().index;
        int crystals = grid.getSelectedItem().rank;

        // The default action buys one with gold; taps on the menu's edge under its last row
        // select nothing.
        TabA.key(TabA.LEFT);
        Emulator.waitFor(() -> MainCanvas.slideMenu.active && MainCanvas.slideMenu.bottomY == MainCanvas.slideMenu.y);
        TabA.tap(60, 182);
        TabA.tap(60, 182);
        assertEquals(0, MainCanvas.slideMenu.selectedIndex);
        TabA.menu(0);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - price && bought());
        TabA.key(TabA.FIRE);

        // A typed quantity, paid in crystal; an empty entry counts as 1, above 255 as 255.
        buyQuantity("3");
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystals == 50 - 3 * crystals && bought());
        TabA.key(TabA.FIRE);
        buyQuantity("");
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystals == 50 - 4 * crystals && bought());
        TabA.key(TabA.FIRE);
        buyQuantity("999");
        TabA.waitForDialog("Không đủ pha lê, cần " + 255 * crystals + " pha lê");
        TabA.key(TabA.FIRE);

        // Reply is offered only for a letter: the last item, from ivan.
        TabA.key(TabA.ARROW_LEFT);
        assertTrue(grid.getSelectedItem().note.startsWith(Strings.contactPrefix()));
        TabA.key(TabA.LEFT);
        Emulator.waitFor(() -> MainCanvas.slideMenu.active);
        assertEquals(Strings.replyLabel(), ((app.game.MenuItem) MainCanvas.slideMenu.items.elementAt(0)).label);
        TabA.key(TabA.FIRE);
        TabA.key(TabA.FIRE);
        TabA.type("chao ban");
        TabA.key(TabA.LEFT);
        TabA.waitForDialog("Đã gửi");
        TabA.key(TabA.FIRE);

        TabA.key(TabA.RIGHT);
        TabA.waitForScene(GameMenu.class);
    }
}
