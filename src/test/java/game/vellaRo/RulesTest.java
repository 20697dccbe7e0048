/*
 * Builds the room, player list and battle screens straight from their constructors, with no
 * running loop, and runs their centre commands by hand. It checks that only the owner gets the
 * four-entry menu, that a sent message sets a 100-frame cooldown that blocks the next one, that a
 * stage starts only with enough gold, and that the item bar refuses an item past its level limit,
 * an item not owned and an empty slot. Before each test the screen size, font, dialogs, menu and
 * own player are reset, so no test sees another's state.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import java.util.Vector;

import game2.InputDialog;
import game2.Player;
import game2.ContactEntry;
import game2.DialogManager;
import game2.RoomScreen;
import game2.FontRenderer;
import game2.BattleScreen;
import game2.ItemTable;
import game2.ItemType;
import game2.PlayerList;
import game2.ScreenRouter;
import game2.ScrollList;
import game2.Strings;
import org.junit.Before;
import org.junit.Test;

/** The rules the room, player and battle jobs rest on, on copy e's screens without the loop. */
public class RulesTest {
    @Before
    public void screens() {
        chen.Emulator.device();
        GameCanvas.screenWidth = 240;
        GameCanvas.screenHeight = 320;
        FontRenderer.init();
        GameCanvas.dialogs = new DialogManager();
        GameCanvas.slideMenu = new ScrollList();
        GameCanvas.inputDialog = new InputDialog();
        GameCanvas.activeDialog = null;
        TerrainMidlet.myInfo = new Player();
        // Own player id 7 is what the owner checks compare against: owner 8 is someone else, owner
        // 7 is the player.
        TerrainMidlet.myInfo.playerId = 7;
    }

    @Test
    public void onlyTheHostIsOfferedKickAndSettings() {
        RoomScreen room = new RoomScreen(0);
        room.room.ownerId = 8;
        room.centerCommand.command.execute();
        assertEquals(2, GameCanvas.slideMenu.entries.size());
        room.room.ownerId = 7;
        room.centerCommand.command.execute();
        // Owner 8 gets 2 menu entries; owner 7 gets 4, the extra two being kick and settings.
        assertEquals(4, GameCanvas.slideMenu.entries.size());
    }

    @Test
    public void aSentMessageHoldsTheNextOneForAHundredFrames() throws Exception {
        PlayerList list = new PlayerList();
        Player bob = new Player();
        bob.name = "bob";
        list.players.addElement(bob);
        list.entries.addElement(new ContactEntry());
        list.centerCommand.command.execute();
        assertSame(GameCanvas.inputDialog, GameCanvas.activeDialog);
        GameCanvas.inputDialog.input.setText("hi");
        // With key state 12 held, update sends the typed text, which sets cooldownTimer to 100.
        GameCanvas.keyDownState[12] = true;
        GameCanvas.inputDialog.update();
        assertEquals(100, GameCanvas.cooldownTimer);
        list.centerCommand.command.execute();
        assertEquals(Strings.cooldownMessage(), TabE.dialogText());
        // Clearing the timer by hand stands for the hundred frames passing; the input dialog opens
        // again.
        GameCanvas.cooldownTimer = 0;
        list.centerCommand.command.execute();
        assertSame(GameCanvas.inputDialog, GameCanvas.activeDialog);
    }

    @Test
    public void aStageStartsOnlyWithItsGold() throws Exception {
        BattleScreen battle = new BattleScreen();
        Player stage = new Player();
        stage.stage = 2;
        Vector stages = new Vector();
        stages.addElement(stage);
        battle.showStages(stages);
        TerrainMidlet.myInfo.gold = 199;
        battle.centerCommand.command.execute();
        assertEquals(Strings.notEnoughGold(), TabE.dialogText());
        // With 199 gold the refusal shows and cooldown stays 0; with 200 the purchase is asked and
        // cooldown becomes 30.
        assertEquals(0, battle.cooldown);
        TerrainMidlet.myInfo.gold = 200;
        battle.centerCommand.command.execute();
        assertEquals(Strings.confirmPurchase(), TabE.dialogText());
        assertEquals(30, battle.cooldown);
    }

    /**
     * Builds an item type whose quantity, maxLevel and owned all equal the owned count, so type(1,
     * 1) can be used once and type(2, 0) not at all.
     */
    private static ItemType type(int id, int owned) {
        ItemType t = new ItemType();
        t.itemId = t.id = (byte) id;
        t.name = "item " + id;
        t.quantity = t.maxLevel = t.owned = owned;
        return t;
    }

    /** Opens the item bar, moves by the given keys, and puts the chosen item in the slot. */
    private static String use(int... keys) throws Exception {
        BattleScreen battle = BattleScreen.instance;
        // Screen 13 is the item bar, per this helper's own comment; each listed key is held for
        // one tick.
        ScreenRouter.open(null, 13);
        for (int k : keys) {
            GameCanvas.keyDownState[k] = true;
            battle.tick();
        }
        battle.tick();
        battle.centerCommand.command.execute();
        String text = TabE.dialogText();
        // Clearing the dialog makes the next call's dialogText return null unless a new message
        // opens.
        GameCanvas.activeDialog = null;
        return text;
    }

    @Test
    public void itemBarRefusesALockedSlotAnItemNotOwnedAndUsesPastTheLimit() throws Exception {
        ItemTable.instance = new ItemTable();
        BattleScreen battle = BattleScreen.instance = new BattleScreen();
        ItemTable.items = new Vector();
        ItemTable.items.addElement(type(1, 1));
        ItemTable.items.addElement(type(2, 0));
        // Item 1 goes into slot 0 with no message, so the result is null and the battle is in
        // state 2.
        assertNull(use());
        assertEquals(1, battle.slots[0]);
        assertEquals(2, battle.state);
        // Using item 1 again hits its maxLevel of 1, and the message is built around that 1.
        assertEquals(Strings.maxLevelPrefix() + 1 + Strings.maxLevelSuffix(), use());
        assertEquals(Strings.outOfStockMessage(), use(8));
        // Moving by key 4 reaches an empty slot; the message shows and slot 2 keeps -1.
        assertEquals(Strings.emptySlotMessage(), use(4));
        assertEquals(-1, battle.slots[2]);
    }
}
