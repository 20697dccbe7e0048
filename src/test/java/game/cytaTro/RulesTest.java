/*
 * Checks single rules of copy f's room, player list and battle screens by building the screens
 * directly, with no frame loop running. Before each test, screens resets the shared static state:
 * a 240 by 320 screen, a fresh dialog, slide menu and input box, no open dialog, and player id 7.
 * Each test then runs a centre command's action and reads the slide menu's size, the message box
 * text or the screen's fields.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import app.game3.DialogBox;
import app.game3.InputDialog;
import app.game3.Fonts;
import app.game3.PlayerListScreen;
import app.game3.MessageTarget;
import app.game3.NavigateAction;
import app.game3.PlayerInfo;
import app.game3.BattleScreen;
import app.game3.RoomScreen;
import app.game3.ScrollMenu;
import app.game3.Shop;
import app.game3.Consumable;
import app.game3.Strings;

/** The rules the room, player and battle jobs rest on, on copy f's screens without the loop. */
public class RulesTest {
    @Before
    public void screens() {
        chen.Emulator.device();
        MainCanvas.screenWidth = 240;
        MainCanvas.screenHeight = 320;
        Fonts.init();
        MainCanvas.dialogs = new DialogBox();
        MainCanvas.scrollMenu = new ScrollMenu();
        MainCanvas.effects = new InputDialog();
        // Cleared so that a dialog left open by an earlier test cannot pass for the one each test
        // expects.
        MainCanvas.activeDialog = null;
        TerrainMidlet.myInfo = new PlayerInfo();
        TerrainMidlet.myInfo.playerId = 7;
    }

    @Test
    public void onlyTheHostIsOfferedKickAndSettings() {
        RoomScreen room = new RoomScreen(0);
        room.room.ownerId = 8;
        // Owner 8 differs from the player's id 7, so the menu gets 2 entries; as owner, the same
        // action gives 4.
        room.centerCommand.action.perform();
        assertEquals(2, MainCanvas.scrollMenu.items.size());
        room.room.ownerId = 7;
        room.centerCommand.action.perform();
        assertEquals(4, MainCanvas.scrollMenu.items.size());
    }

    @Test
    public void aSentMessageHoldsTheNextOneForAHundredFrames() throws Exception {
        PlayerListScreen list = new PlayerListScreen();
        PlayerInfo bob = new PlayerInfo();
        bob.name = "bob";
        list.players.addElement(bob);
        list.entries.addElement(new MessageTarget());
        list.centerCommand.action.perform();
        assertSame(MainCanvas.effects, MainCanvas.activeDialog);
        MainCanvas.effects.input.setText("hi");
        // Holding key index 12 makes the input box's update send the text, which sets the shared
        // cooldown to 100 frames.
        MainCanvas.keyDown[12] = true;
        MainCanvas.effects.update();
        assertEquals(100, MainCanvas.cooldown);
        list.centerCommand.action.perform();
        assertEquals(Strings.maxReachedText(), TabF.dialogText());
        // Zeroing the cooldown lets the message box open again.
        MainCanvas.cooldown = 0;
        list.centerCommand.action.perform();
        assertSame(MainCanvas.effects, MainCanvas.activeDialog);
    }

    @Test
    public void aStageStartsOnlyWithItsGold() throws Exception {
        BattleScreen battle = new BattleScreen();
        PlayerInfo stage = new PlayerInfo();
        stage.stage = 2;
        Vector stages = new Vector();
        stages.addElement(stage);
        battle.showStages(stages);
        // 199 is one under the stage's price, so nothing starts; 200 meets the price and starts a
        // 30 tick wait behind the rent prompt.
        TerrainMidlet.myInfo.gold = 199;
        battle.centerCommand.action.perform();
        assertEquals(Strings.noGoldText(), TabF.dialogText());
        assertEquals(0, battle.waitTicks);
        TerrainMidlet.myInfo.gold = 200;
        battle.centerCommand.action.perform();
        assertEquals(Strings.rentConfirmText(), TabF.dialogText());
        assertEquals(30, battle.waitTicks);
    }

    /**
     * The item and type ids share one value, and count and owned share the given amount.
     */
    private static Consumable type(int id, int owned, boolean passive) {
        Consumable t = new Consumable();
        t.itemId = t.typeId = (byte) id;
        t.name = "item " + id;
        t.count = t.owned = owned;
        t.passive = passive;
        return t;
    }

    /** Opens the item bar, moves by the given keys, and puts the chosen item in the slot. */
    private static String use(int... keys) throws Exception {
        BattleScreen battle = BattleScreen.instance;
        // Each key is held for one input tick, and one more tick runs after the last key before
        // the centre command puts the item in its slot.
        NavigateAction.show(13);
        for (int k : keys) {
            MainCanvas.keyDown[k] = true;
            battle.tickInput();
        }
        battle.tickInput();
        battle.centerCommand.action.perform();
        String text = TabF.dialogText();
        // Closed so the next call reads only its own message, and gets null when none was shown.
        MainCanvas.activeDialog = null;
        return text;
    }

    @Test
    public void itemBarRefusesALockedSlotAnItemNotOwnedAndUsesPastTheLimit() throws Exception {
        BattleScreen battle = BattleScreen.instance = new BattleScreen();
        Shop.items = new Vector();
        Shop.items.addElement(type(1, 1, false));
        Shop.items.addElement(type(2, 0, false));
        assertNull(use());
        assertEquals(1, battle.itemSlots[0]);
        assertEquals(2, battle.mode);
        assertEquals(Strings.itemLimitPrefix() + 1 + Strings.itemLimitSuffix(), use());
        assertEquals(Strings.itemUnavailableMessage(), use(8));
        assertEquals(Strings.noItemMessage(), use(4));
        assertEquals(-1, battle.itemSlots[2]);
    }

    @Test
    public void squareRootsAreRoundedDown() {
        assertEquals(1, app.game3.MathUtil.sqrt(1));
        assertEquals(2, app.game3.MathUtil.sqrt(8));
        // The roots of 8 and 24 are about 2.83 and 4.90, so both are rounded down.
        assertEquals(4, app.game3.MathUtil.sqrt(24));
    }
}
