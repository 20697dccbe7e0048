/*
 * Checks single rules of copy c's screens by calling their command actions directly, with no
 * emulator loop running. The @Before method rebuilds the static screen state on GameCanvas and the
 * player on TerrainMidlet before each test, because every test reads and changes those shared
 * statics. Each test then triggers a centre command once or more and checks its effect: menu
 * entries, delays, item slots, or the open message box. The message box text is read through
 * TabC.dialogText, which returns null unless the dialog is the active screen.
 */
package game.selnoVo;

import static org.junit.Assert.*;

import java.util.Vector;

import game.PlayerInfo;
import game.ConfigData;
import game.DialogManager;
import game.InputDialog;
import game.BattleScreen;
import game.ItemConfig;
import game.MenuLayout;
import game.Notice;
import game.PanelSwitcher;
import game.RoomScreen;
import game.PlayerListScreen;
import game.Strings;
import game.TextRenderer;
import org.junit.Before;
import org.junit.Test;

/** The rules the room, player and battle jobs rest on, on copy c's screens without the loop. */
public class RulesTest {
    @Before
    public void screens() {
        chen.Emulator.device();
        // The layouts and dialogs are measured against this 240 by 320 screen.
        GameCanvas.screenWidth = 240;
        GameCanvas.screenHeight = 320;
        TextRenderer.init();
        GameCanvas.dialog = new DialogManager();
        GameCanvas.menuLayout = new MenuLayout();
        GameCanvas.inputDialog = new InputDialog();
        GameCanvas.activeScreen = null;
        TerrainMidlet.myInfo = new PlayerInfo();
        // Id 7 is the local player; the room test makes the host this player or another one by
        // comparing against it.
        TerrainMidlet.myInfo.playerId = 7;
    }

    @Test
    public void onlyTheHostIsOfferedKickAndSettings() {
        RoomScreen room = new RoomScreen(0);
        // A host id of 8 differs from the player's 7, so the centre menu gets only the two entries
        // open to everyone.
        room.host.id = 8;
        room.centerCommand.action.update();
        assertEquals(2, GameCanvas.menuLayout.entries.size());
        // Host id 7 matches the local player, which adds kick and settings for four entries.
        room.host.id = 7;
        room.centerCommand.action.update();
        assertEquals(4, GameCanvas.menuLayout.entries.size());
    }

    @Test
    public void aSentMessageHoldsTheNextOneForAHundredFrames() throws Exception {
        PlayerListScreen list = new PlayerListScreen();
        PlayerInfo bob = new PlayerInfo();
        bob.playerName = "bob";
        list.entries.addElement(bob);
        list.notices.addElement(new Notice());
        list.centerCommand.action.update();
        assertSame(GameCanvas.inputDialog, GameCanvas.activeScreen);
        GameCanvas.inputDialog.inputField.setText("hi");
        // Key slot 12 is set before the dialog's update so that the update acts on it; the next
        // assertion expects the send to set a delay of 100.
        GameCanvas.keysPressed[12] = true;
        GameCanvas.inputDialog.update();
        assertEquals(100, GameCanvas.tickDelay);
        // tickDelay is still 100, so the command shows the cooldown message instead of opening the
        // input dialog.
        list.centerCommand.action.update();
        assertEquals(Strings.cooldownMessage(), TabC.dialogText());
        // With the delay cleared, the same command opens the input dialog again.
        GameCanvas.tickDelay = 0;
        list.centerCommand.action.update();
        assertSame(GameCanvas.inputDialog, GameCanvas.activeScreen);
    }

    @Test
    public void aStageStartsOnlyWithItsGold() throws Exception {
        BattleScreen battle = new BattleScreen();
        PlayerInfo stage = new PlayerInfo();
        stage.stage = 2;
        Vector stages = new Vector();
        stages.addElement(stage);
        battle.showStages(stages);
        // The threshold lies between 199 and 200: one gold short gives the money message and
        // leaves delay at 0.
        TerrainMidlet.myInfo.gold = 199;
        battle.centerCommand.action.update();
        assertEquals(Strings.notEnoughMoney(), TabC.dialogText());
        assertEquals(0, battle.delay);
        // At exactly 200 the request goes out and delay becomes 30.
        TerrainMidlet.myInfo.gold = 200;
        battle.centerCommand.action.update();
        assertEquals(Strings.battleRequestMessage(), TabC.dialogText());
        assertEquals(30, battle.delay);
    }

    /**
     * Builds an item whose id and type are the same byte, and whose owned quantity also sets its
     * use limit.
     */
    private static ItemConfig type(int id, int owned) {
        ItemConfig t = new ItemConfig();
        t.id = t.type = (byte) id;
        t.name = "item " + id;
        t.quantity = t.maxUses = owned;
        return t;
    }

    /** Opens the item bar, moves by the given keys, and puts the chosen item in the slot. */
    private static String use(int... keys) throws Exception {
        // Runs on the shared BattleScreen.instance, which the calling test must set first.
        BattleScreen battle = BattleScreen.instance;
        PanelSwitcher.open(null, 13);
        for (int k : keys) {
            GameCanvas.keysPressed[k] = true;
            // One update per key, so each press is handled before the next one is set.
            battle.updateScreen();
        }
        // A last update with no new key before the centre command puts the highlighted item in the
        // slot.
        battle.updateScreen();
        battle.centerCommand.action.update();
        String text = TabC.dialogText();
        // Clearing the active screen lets the next call start with no message box open.
        GameCanvas.activeScreen = null;
        return text;
    }

    @Test
    public void itemBarRefusesALockedSlotAnItemNotOwnedAndUsesPastTheLimit() throws Exception {
        BattleScreen battle = BattleScreen.instance = new BattleScreen();
        ConfigData.items = new Vector();
        // Item 1 is owned once, so it may be used once; item 2 is not owned.
        ConfigData.items.addElement(type(1, 1));
        ConfigData.items.addElement(type(2, 0));
        // No keys selects item 1 into slot 0 with no message, so the result is null.
        assertNull(use());
        assertEquals(1, battle.itemSlots[0]);
        assertEquals(2, battle.mode);
        // Item 1's limit is 1, already used by the first call, so the second call gets the limit
        // text built around 1.
        assertEquals(Strings.useLimitPrefix() + 1 + Strings.useLimitSuffix(), use());
        assertEquals(Strings.notOwnedMessage(), use(8));
        assertEquals(Strings.lockedSlotMessage(), use(4));
        // The refused locked slot keeps its empty value of -1.
        assertEquals(-1, battle.itemSlots[2]);
    }

    @Test
    public void squareRootsAreRoundedDown() {
        assertEquals(1, game.MathUtil.sqrt(1));
        // 8 lies between 2 squared (4) and 3 squared (9), so the result is 2; likewise 24 gives 4.
        assertEquals(2, game.MathUtil.sqrt(8));
        assertEquals(4, game.MathUtil.sqrt(24));
    }
}
