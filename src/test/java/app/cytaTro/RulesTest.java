/*
 * Checks room and battle rules on screens built directly, without the emulator loop. Setup before
 * each test gives a 240 by 320 canvas, fresh menus and a fresh dialog, and a player with id 7. One
 * test compares the room menu's size for host and guest, one the gold needed to start a stage, and
 * one the item bar's refusals. The item bar test sets held keys and ticks the battle screen by
 * hand.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import java.util.Vector;

import app.game2.BattleScreen;
import app.game2.InputDialog;
import app.game2.Fonts;
import app.game2.GameScreenActions;
import app.game2.ItemCatalog;
import app.game2.ItemInfo;
import app.game2.PlayerInfo;
import app.game2.PopupMenu;
import app.game2.RoomScreen;
import app.game2.ScrollList;
import app.game2.Strings;
import org.junit.Before;
import org.junit.Test;

/** The rules the room and battle jobs rest on, on copy d's screens without the loop. */
public class RulesTest {
    @Before
    public void screens() {
        chen.Emulator.device();
        GameCanvas.screenWidth = 240;
        GameCanvas.screenHeight = 320;
        Fonts.init();
        GameCanvas.popupMenu = new PopupMenu();
        GameCanvas.listMenu = new ScrollList();
        GameCanvas.inputDialog = new InputDialog();
        GameCanvas.currentDialog = null;
        // Id 7 is the value that the host checks below compare with ownerId.
        TerrainMidlet.myInfo = new PlayerInfo();
        TerrainMidlet.myInfo.id = 7;
    }

    @Test
    public void onlyTheHostIsOfferedKickAndSettings() {
        RoomScreen room = new RoomScreen(0);
        // With another player as owner only two entries are offered; as owner there are four,
        // which adds kick and settings.
        room.room.ownerId = 8;
        room.middleCommand.action.run();
        assertEquals(2, GameCanvas.listMenu.items.size());
        room.room.ownerId = 7;
        room.middleCommand.action.run();
        assertEquals(4, GameCanvas.listMenu.items.size());
    }

    @Test
    public void aStageStartsOnlyWithItsGold() throws Exception {
        BattleScreen battle = new BattleScreen();
        PlayerInfo stage = new PlayerInfo();
        stage.number = 2;
        Vector stages = new Vector();
        stages.addElement(stage);
        battle.showStages(stages);
        TerrainMidlet.myInfo.level = 199;
        battle.middleCommand.action.run();
        assertEquals(Strings.notEnoughGoldMessage(), TabD.dialogText());
        assertEquals(0, battle.cooldown);
        TerrainMidlet.myInfo.level = 200;
        battle.middleCommand.action.run();
        assertEquals(Strings.enteringBattleMessage(), TabD.dialogText());
        assertEquals(30, battle.cooldown);
    }

    /**
     * Builds a catalog entry whose id and type share one value, and whose quantity, use limit and
     * owned count share the other.
     */
    private static ItemInfo type(int id, int owned) {
        ItemInfo t = new ItemInfo();
        t.itemId = t.type = (byte) id;
        t.name = "item " + id;
        t.quantity = t.maxUses = t.owned = owned;
        return t;
    }

    /** Opens the item bar, moves by the given keys, and puts the chosen item in the slot. */
    private static String use(int... keys) throws Exception {
        BattleScreen battle = BattleScreen.instance;
        GameScreenActions.open(null, 13);
        for (int k : keys) {
            // Each listed key is held for one tick to move the bar's cursor; the extra tick after
            // the loop lets the move settle before the middle command places the item.
            GameCanvas.keyHeld[k] = true;
            battle.tick();
        }
        battle.tick();
        battle.middleCommand.action.run();
        String text = TabD.dialogText();
        // Closing the dialog makes the next call read only its own message.
        GameCanvas.currentDialog = null;
        return text;
    }

    @Test
    public void itemBarRefusesALockedSlotAnItemNotOwnedAndUsesPastTheLimit() throws Exception {
        BattleScreen battle = BattleScreen.instance = new BattleScreen();
        ItemCatalog.items = new Vector();
        ItemCatalog.items.addElement(type(1, 1));
        ItemCatalog.items.addElement(type(2, 0));
        // Item 1 is owned once, so the first use passes with no message and fills slot 0.
        assertNull(use());
        assertEquals(1, battle.itemSlots[0]);
        assertEquals(2, battle.viewMode);
        // A second use of item 1 goes past its limit of 1, and the message carries that limit.
        assertEquals(Strings.itemLimitPrefix() + 1 + Strings.itemLimitSuffix(), use());
        // With key 8 held, the choice lands on the entry with none owned.
        assertEquals(Strings.outOfItemMessage(), use(8));
        // With key 4 held, a locked slot is reached and refused, and slot 2 stays empty at -1.
        assertEquals(Strings.lockedCellMessage(), use(4));
        assertEquals(-1, battle.itemSlots[2]);
    }
}
