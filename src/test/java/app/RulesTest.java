/*
 * Builds copy a's screens directly, without the emulator loop, and checks one rule at a time. Each
 * test runs a screen's center-command action and reads the dialog text, the slide menu or the
 * fields it leaves. The @Before method resets the statics the screens read. Each test therefore
 * starts on a 240x320 screen with fresh dialogs, no open dialog and a player whose id is 7.
 */
package app;

import static org.junit.Assert.*;

import java.util.Vector;

import app.game.BattleState;
import app.game.RoomScreen;
import app.game.Fonts;
import app.game.GameState;
import app.game.PlayerListScreen;
import app.game.ItemType;
import app.game.InputDialog;
import app.game.Navigator;
import app.game.Notice;
import app.game.PopupDialog;
import app.game.ScrollMenu;
import app.game.Strings;
import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;
import org.junit.Before;
import org.junit.Test;

/** The rules the room, player and battle jobs rest on, on copy a's screens without the loop. */
public class RulesTest {
    /**
     * This runs before each test. The dialogs and the player are static, so without it one test's
     * open dialog or player would carry into the next.
     */
    @Before
    public void screens() {
        chen.Emulator.device();
        MainCanvas.screenWidth = 240;
        MainCanvas.screenHeight = 320;
        Fonts.init();
        MainCanvas.dialog = new PopupDialog();
        MainCanvas.slideMenu = new ScrollMenu();
        MainCanvas.mapData = new InputDialog();
        MainCanvas.activeDialog = null;
        TerrainMidlet.myInfo = new GameState();
        // The room test compares hostId against this id 7.
        TerrainMidlet.myInfo.playerId = 7;
    }

    @Test
    public void onlyTheHostIsOfferedKickAndSettings() {
        RoomScreen room = new RoomScreen(0);
        // With host 8, someone other than this player, the room menu has 2 entries. Making the
        // host 7 adds the two host-only entries, for 4.
        room.room.hostId = 8;
        room.centerCommand.action.run();
        assertEquals(2, MainCanvas.slideMenu.items.size());
        room.room.hostId = 7;
        room.centerCommand.action.run();
        assertEquals(4, MainCanvas.slideMenu.items.size());
    }

    @Test
    public void aSentMessageHoldsTheNextOneForAHundredFrames() throws Exception {
        PlayerListScreen list = new PlayerListScreen();
        GameState bob = new GameState();
        bob.name = "bob";
        list.entries.addElement(bob);
        list.notices.addElement(new Notice());
        list.centerCommand.action.run();
        assertSame(MainCanvas.mapData, MainCanvas.activeDialog);
        MainCanvas.mapData.input.setText("hi");
        // keyDown index 12 is held before update(), so the dialog sends the typed text on that
        // frame.
        MainCanvas.keyDown[12] = true;
        MainCanvas.mapData.update();
        // A send sets shakeTimer to 100, the hundred frames of the test name. While it is non-zero
        // the center command shows the cooldown message, and zeroing it lets the dialog open
        // again.
        assertEquals(100, MainCanvas.shakeTimer);
        list.centerCommand.action.run();
        assertEquals(Strings.cooldownMessage(), TabA.dialogText());
        MainCanvas.shakeTimer = 0;
        list.centerCommand.action.run();
        assertSame(MainCanvas.mapData, MainCanvas.activeDialog);
    }

    @Test
    public void squareRootsAreRoundedDownAndANarrowMarqueeSwingsBothWays() {
        assertEquals(1, app.game.GameUtil.isqrt(1));
        // isqrt rounds down: 8 gives 2 because 3*3 is 9, 24 gives 4, and 25 gives exactly 5.
        assertEquals(2, app.game.GameUtil.isqrt(8));
        assertEquals(4, app.game.GameUtil.isqrt(24));
        assertEquals(5, app.game.GameUtil.isqrt(25));
        app.game.Scroller s = new app.game.Scroller(0, 1);
        int low = 0;
        // A Scroller starting at 0 with width 1 is stepped 40 times by 3. Its lowest value must
        // reach -4, below the start, so it swings both ways.
        for (int i = 0; i < 40; i++) low = Math.min(low, app.game.GameUtil.stepOscillator(s, 3).value);
        assertEquals(-4, low);
    }

    @Test
    public void theShopAndTheItemGridKeepTheListTheyAreGivenAgain() {
        // The static icon sheet gets a blank 16x16 image before either screen is built.
        app.game.Scene.iconSheet = javax.microedition.lcdui.Image.createImage(16, 16);
        Vector gear = new Vector();
        gear.addElement(new app.game.Gear());
        app.game.ShopScreen shop = new app.game.ShopScreen();
        shop.setItems(gear);
        shop.setItems(gear);
        app.game.ItemGridScreen grid = new app.game.ItemGridScreen();
        grid.setItems(gear);
        grid.setItems(gear);
        // Passing the same Vector twice to each screen must neither add to it nor clear it, so it
        // still holds its one Gear.
        assertEquals(1, gear.size());
    }

    @Test
    public void aStageStartsOnlyWithItsGold() throws Exception {
        BattleState battle = new BattleState();
        GameState stage = new GameState();
        stage.stage = 2;
        Vector stages = new Vector();
        stages.addElement(stage);
        battle.showStages(stages);
        // The boundary is exactly 200 gold. At 199 the refusal dialog appears and delay stays 0,
        // while at 200 the request goes out and delay becomes 30.
        TerrainMidlet.myInfo.gold = 199;
        battle.centerCommand.action.run();
        assertEquals(Strings.notEnoughMoney(), TabA.dialogText());
        assertEquals(0, battle.delay);
        TerrainMidlet.myInfo.gold = 200;
        battle.centerCommand.action.run();
        assertEquals(Strings.battleRequestMessage(), TabA.dialogText());
        assertEquals(30, battle.delay);
    }

    private static ItemType type(int id, int owned, boolean passive) {
        ItemType t = new ItemType();
        // Item and type ids are the same value. count and maxCount are both set to owned, so owned
        // 0 makes an item with none held.
        t.itemId = t.typeId = (byte) id;
        t.name = "item " + id;
        t.count = t.maxCount = owned;
        t.passive = passive;
        return t;
    }

    /** Opens the item bar, moves by the given keys, and puts the chosen item in the slot. */
    private static String use(int... keys) throws Exception {
        // use() reads the static instance, so the test must install its battle there first.
        BattleState battle = BattleState.instance;
        Navigator.show(null, 13);
        for (int k : keys) {
            // Each key index is held for one tick, moving the bar's selection. A further tick
            // follows before the center command puts the selection in a slot.
            MainCanvas.keyDown[k] = true;
            battle.tick();
        }
        battle.tick();
        battle.centerCommand.action.run();
        String text = TabA.dialogText();
        // Clearing the open dialog makes the next use() start with none, so dialogText returns
        // null unless that call opens one.
        MainCanvas.activeDialog = null;
        return text;
    }

    @Test
    public void itemBarRefusesALockedSlotAnItemNotOwnedAndUsesPastTheLimit() throws Exception {
        // The battle is kept both in a local and in the static instance, since use() reads the
        // static one.
        BattleState battle = BattleState.instance = new BattleState();
        app.game.Cart.items = new Vector();
        app.game.Cart.items.addElement(type(1, 1, false));
        app.game.Cart.items.addElement(type(2, 0, false));
        // With no keys, the first item, owned once, goes into slot 0 with no message, and the
        // battle mode becomes 2.
        assertNull(use());
        assertEquals(1, battle.itemSlots[0]);
        assertEquals(2, battle.mode);
        // Using the same item again passes its limit of 1, and the message is built from the
        // prefix, 1 and the suffix.
        assertEquals(Strings.itemLimitPrefix() + 1 + Strings.itemLimitSuffix(), use());
        // Moving with key index 8 gives the unavailable message and key index 4 the no-item
        // message. Neither fills slot 2, which stays -1.
        assertEquals(Strings.itemUnavailableMessage(), use(8));
        assertEquals(Strings.noItemMessage(), use(4));
        assertEquals(-1, battle.itemSlots[2]);
    }
}
