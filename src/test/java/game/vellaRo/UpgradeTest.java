/*
 * Opens the upgrade screen, moves down to the row of type 5, confirms the upgrade and checks the
 * price is taken from 5000 gold, the row's number becomes 2 and a reward is pending. The centre
 * command then claims that reward, taking crystals to 55 and clearing the pending flag. A row of
 * type 1 shows the default confirmation and, once confirmed, the row's detail text.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import chen.Emulator;
import game2.EntryTable;
import game2.GameScreen;
import game2.Strings;
import org.junit.Test;

public class UpgradeTest {
    /**
     * Presses DOWN until the selected entry has the wanted type; with no such entry it would never
     * stop.
     */
    private static void select(int type) {
        while (EntryTable.entries[GameScreen.selectedEntry].type != type) TabE.key(TabE.DOWN);
    }

    @Test
    public void theLevelIsUpgradedAfterConfirmingThenItsRewardClaimedAndOtherRowsExplained() throws Exception {
        TabE.start(0, "");
        TabE.login("mona", "pw");
        TabE.menu(3);
        TabE.waitForScene(GameScreen.class);
        select(5);
        int price = EntryTable.entries[GameScreen.selectedEntry].price;
        TabE.key(TabE.FIRE);
        assertEquals(Strings.specialConfirmText(), TabE.dialogText());
        TabE.key(TabE.LEFT);
        // Both the price and the pending reward must hold at once, so the wait ends only after the
        // server answered.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - price && GameScreen.pendingRequest);
        assertEquals(2, EntryTable.entries[GameScreen.selectedEntry].number);
        TabE.key(TabE.FIRE);
        // With a reward pending, the centre command claims it.
        TabE.key(TabE.FIRE);
        // Crystals reach 55 when the reward is claimed; the other tests start from 50.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystals == 55 && !GameScreen.pendingRequest);
        TabE.key(TabE.FIRE);
        select(1);
        TabE.key(TabE.FIRE);
        assertEquals(Strings.defaultConfirmText(), TabE.dialogText());
        TabE.key(TabE.LEFT);
        // For this row, confirming shows the entry's detail instead of buying.
        assertEquals(EntryTable.entries[GameScreen.selectedEntry].detail, TabE.dialogText());
    }
}
