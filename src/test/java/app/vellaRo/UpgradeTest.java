/*
 * Opens the upgrade screen and selects a row of kind 5, then confirms the upgrade. The gold drops
 * by the row's price, the row reaches stage 2 and a reward becomes pending. The centre command
 * then claims the reward, and a row of kind 1 explains itself after a question.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import app.EntryTable;
import app.ScreenRegistry;
import app.StatLabels;
import chen.Emulator;
import org.junit.Test;

public class UpgradeTest {
    /**
     * Presses DOWN until the selected row's kind matches.
     */
    private static void select(int kind) {
        while (EntryTable.entries[ScreenRegistry.selectedIndex].kind != kind) TabB.key(TabB.DOWN);
    }

    @Test
    public void theLevelIsUpgradedAfterConfirmingThenItsRewardClaimedAndOtherRowsExplained() throws Exception {
        TabB.start(0, "");
        TabB.login("mona", "pw");
        TabB.menu(3);
        TabB.waitForScene(ScreenRegistry.class);
        select(5);
        int price = EntryTable.entries[ScreenRegistry.selectedIndex].price;
        TabB.key(TabB.FIRE);
        assertEquals(StatLabels.upgradeQuestion(), TabB.dialogText());
        TabB.key(TabB.LEFT);
        // Gold starts at 5000, and pendingResume marks the reward that is now waiting.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.turn == 5000 - price && ScreenRegistry.pendingResume);
        assertEquals(2, EntryTable.entries[ScreenRegistry.selectedIndex].stage);
        TabB.key(TabB.FIRE);
        // With a reward pending, the centre command claims it.
        TabB.key(TabB.FIRE);
        // Claiming brings crystals to 55 and clears the pending flag.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.step == 55 && !ScreenRegistry.pendingResume);
        TabB.key(TabB.FIRE);
        select(1);
        TabB.key(TabB.FIRE);
        // A kind 1 row first asks whether to show details, and LEFT then shows the row's own
        // detail text.
        assertEquals(StatLabels.detailQuestion(), TabB.dialogText());
        TabB.key(TabB.LEFT);
        assertEquals(EntryTable.entries[ScreenRegistry.selectedIndex].detail, TabB.dialogText());
    }
}
