/*
 * Tests single rules on screens built directly, with no program loop: host-only menu entries, the
 * message cooldown, the stage gold check, refusals in the item bar and how a percentage bonus adds
 * up. The setup gives every test fresh overlays and a player whose mode is 7, and the tests then
 * drive the menu actions and tick methods by hand.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import java.util.Vector;

import app.ConfigStore;
import app.DialogScreen;
import app.FontRenderer;
import app.RoomScreen;
import app.GameState2;
import app.GemItem;
import app.BattleScene;
import app.PlayerListScreen;
import app.ItemSpec;
import app.OptionsScreen;
import app.Recipient;
import app.ScreenPrompt;
import app.ScrollList;
import app.StatLabels;
import org.junit.Before;
import org.junit.Test;

/** The rules the room, player, battle and item jobs rest on, on copy b's screens without the loop. */
public class RulesTest {
    @Before
    public void screens() {
        // A device is needed for fonts and images, and the fixed 240x320 size gives the screens a
        // known layout.
        chen.Emulator.device();
        MainCanvas.screenWidth = 240;
        MainCanvas.screenHeight = 320;
        FontRenderer.init();
        MainCanvas.dialogScreen = new DialogScreen();
        MainCanvas.sideMenu = new ScrollList();
        MainCanvas.optionsScreen = new OptionsScreen();
        MainCanvas.activeOverlay = null;
        TerrainMidlet.myInfo = new GameState2();
        // The tests compare 7 with a room's id to decide who is host.
        TerrainMidlet.myInfo.mode = 7;
    }

    @Test
    public void onlyTheHostIsOfferedKickAndSettings() {
        // Id 8 differs from the player's 7 and gives two entries; id 7 matches and adds two more,
        // four in all.
        RoomScreen room = new RoomScreen(0);
        room.info.id = 8;
        room.menuItem.action.update();
        assertEquals(2, MainCanvas.sideMenu.entries.size());
        room.info.id = 7;
        room.menuItem.action.update();
        assertEquals(4, MainCanvas.sideMenu.entries.size());
    }

    @Test
    public void aSentMessageHoldsTheNextOneForAHundredFrames() throws Exception {
        PlayerListScreen list = new PlayerListScreen();
        GameState2 bob = new GameState2();
        bob.name = "bob";
        list.entries.addElement(bob);
        list.notices.addElement(new Recipient());
        list.menuItem.action.update();
        assertSame(MainCanvas.optionsScreen, MainCanvas.activeOverlay);
        MainCanvas.optionsScreen.input.setText("hi");
        // With index 12 held, a single update of the overlay sends the text and sets countdown to
        // 100.
        MainCanvas.keyHeld[12] = true;
        MainCanvas.optionsScreen.update();
        assertEquals(100, MainCanvas.countdown);
        list.menuItem.action.update();
        assertEquals(StatLabels.cooldownMessage(), TabB.dialogText());
        // With countdown at 0 the hold is over, so the overlay opens again.
        MainCanvas.countdown = 0;
        list.menuItem.action.update();
        assertSame(MainCanvas.optionsScreen, MainCanvas.activeOverlay);
    }

    @Test
    public void aStageStartsOnlyWithItsGold() throws Exception {
        // With the stage's count at 2, 199 gold is refused and 200 is accepted. Only the accepted
        // start sets the cooldown to 30.
        BattleScene battle = new BattleScene();
        GameState2 stage = new GameState2();
        stage.count = 2;
        Vector stages = new Vector();
        stages.addElement(stage);
        battle.showStages(stages);
        TerrainMidlet.myInfo.turn = 199;
        battle.menuItem.action.update();
        assertEquals(StatLabels.notEnoughGold(), TabB.dialogText());
        assertEquals(0, battle.cooldown);
        TerrainMidlet.myInfo.turn = 200;
        battle.menuItem.action.update();
        assertEquals(StatLabels.unlockPrompt(), TabB.dialogText());
        assertEquals(30, battle.cooldown);
    }

    /**
     * Builds an item spec whose id and type are the same, and whose amount and limit are both the
     * owned count.
     */
    private static ItemSpec spec(int id, int owned) {
        ItemSpec s = new ItemSpec();
        s.id = s.type = (byte) id;
        s.name = "item " + id;
        s.amount = s.limit = owned;
        return s;
    }

    /** Opens the item bar, moves by the given keys, and puts the chosen item in the slot. */
    private static String use(int... keys) throws Exception {
        // Each key is held for one tick so that the bar moves, and the last tick settles the
        // choice before the menu action uses it. The overlay is cleared afterwards so that the
        // next call starts with no dialog, and a null result means no message was shown.
        BattleScene battle = BattleScene.instance;
        ScreenPrompt.show(null, 13);
        for (int k : keys) {
            MainCanvas.keyHeld[k] = true;
            battle.tick();
        }
        battle.tick();
        battle.menuItem.action.update();
        String text = TabB.dialogText();
        MainCanvas.activeOverlay = null;
        return text;
    }

    @Test
    public void itemBarRefusesALockedSlotAnItemNotOwnedAndUsesPastTheLimit() throws Exception {
        BattleScene battle = BattleScene.instance = new BattleScene();
        ConfigStore.specs = new Vector();
        ConfigStore.specs.addElement(spec(1, 1));
        ConfigStore.specs.addElement(spec(2, 0));
        // The first item is owned once and used with no moves, so it is accepted, goes into slot 0
        // and switches the mode to 2. A second use passes its limit of 1.
        assertNull(use());
        assertEquals(1, battle.slotItems[0]);
        assertEquals(2, battle.mode);
        assertEquals(StatLabels.limitMessagePrefix() + 1 + StatLabels.limitMessageSuffix(), use());
        // Key 8 moves to the second item, which is owned 0 times, and key 4 gives the empty-slot
        // refusal, which leaves slot 2 at -1.
        assertEquals(StatLabels.notOwnedMessage(), use(8));
        assertEquals(StatLabels.emptySlotMessage(), use(4));
        assertEquals(-1, battle.slotItems[2]);
    }

    @Test
    public void anItemsPercentBonusCountsThePlayersBaseValue() {
        // Of the record's bytes only 10 and 12 are nonzero: a flat 10 plus 12% of the base 250,
        // giving 10 + 30 = 40 with integer division.
        TerrainMidlet.myInfo.baseValues[2] = 250;
        GemItem item = new GemItem();
        item.readStats(new byte[] {0, 0, 0, 0, 10, 12, 0, 0, 0, 0});
        assertEquals(10 + 250 * 12 / 100, item.totals[2]);
    }
}
