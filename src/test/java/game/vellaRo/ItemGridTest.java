package game.vellaRo;

import static org.junit.Assert.*;

import java.util.Vector;

import chen.Emulator;
import chen.Peer;
import game2.ItemListScreen2;
import game2.MenuItem;
import game2.Session;
import game2.Strings;
import org.junit.Test;

public class ItemGridTest {
    private static void buyQuantity(String typed) {
        TabE.key(TabE.LEFT);
        TabE.menu(1);
        Emulator.waitFor(() -> GameCanvas.activeDialog == GameCanvas.inputDialog);
        GameCanvas.inputDialog.input.setText("");
        for (int i = 0; i < typed.length(); i++) TabE.key(typed.charAt(i));
        TabE.key(TabE.LEFT);
    }

    @Test
    public void itemsAreBoughtOneOrByQuantityAndLettersAreAnswered() throws Exception {
        TabE.start(0, "");
        TabE.login("hana", "pw");
        Peer friend = new Peer("ivan");
        friend.send(18, Integer.valueOf(TerrainMidlet.myInfo.playerId), "xin chao");
        TabE.waitForDialog("Tin nhắn từ ivan: xin chao");
        // The home menu is over the message: close it, then the message, then open it again.
        TabE.key(TabE.RIGHT);
        TabE.key(TabE.FIRE);
        TabE.key(TabE.LEFT);
        TabE.shop(1);
        TabE.waitForScene(ItemListScreen2.class);
        ItemListScreen2 grid = ItemListScreen2.instance;
        int price = grid.getSelectedItem().count;
        int crystals = grid.getSelectedItem().value;
        // The first entry buys one with gold.
        TabE.key(TabE.LEFT);
        TabE.menu(0);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - price);
        TabE.key(TabE.FIRE);
        // A typed quantity, paid in crystal; an empty entry counts as 1, above 255 as 255.
        buyQuantity("3");
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystals == 50 - 3 * crystals);
        TabE.key(TabE.FIRE);
        buyQuantity("");
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystals == 50 - 4 * crystals);
        TabE.key(TabE.FIRE);
        buyQuantity("999");
        TabE.waitForDialog("Không đủ pha lê, cần " + 255 * crystals + " pha lê");
        TabE.key(TabE.FIRE);
        // Reply is offered only for a letter: the last item, from ivan.
        TabE.key(TabE.ARROW_LEFT);
        assertTrue(grid.getSelectedItem().description.startsWith(Strings.getPrefix()));
        TabE.key(TabE.LEFT);
        Emulator.waitFor(() -> GameCanvas.slideMenu.active);
        assertEquals(Strings.replyLabel(), ((MenuItem) GameCanvas.slideMenu.entries.elementAt(0)).label);
        TabE.key(TabE.FIRE);
        TabE.key(TabE.FIRE);
        TabE.type("chao ban");
        TabE.key(TabE.LEFT);
        TabE.waitForDialog("Đã gửi");
        TabE.key(TabE.FIRE);
        TabE.key(TabE.RIGHT);
        TabE.waitForScene(Session.class);
        // The list given is kept as it is, given again or not; an empty one is taken too.
        Vector items = new Vector();
        items.addElement(grid.getSelectedItem());
        grid.setItems(items);
        grid.setItems(items);
        assertEquals(1, items.size());
        grid.setItems(new Vector());
    }
}
