/*
 * Runs the upgrade flow on UpgradeScreen. It selects the row with index 5, confirms the upgrade
 * and checks that gold drops by the price with a reward pending. It then claims the reward, which
 * gives 55 crystals. Last, it opens the row with index 1, whose confirmation leads to the row's
 * detail text.
 */
package app.game;

import static org.junit.Assert.*;

import app.TabA;
import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;
import chen.Emulator;
import org.junit.Test;

public class UpgradeTest {
    /**
     * Presses DOWN with no limit until the selected row has the given index, so that index must be
     * present among the rows.
     */
    private static void select(int index) {
        while (UpgradeRow.items[UpgradeScreen.selectedIndex].index != index) TabA.key(TabA.DOWN);
    }

    @Test
    public void theLevelIsUpgradedAfterConfirmingThenItsRewardClaimedAndOtherRowsExplained() throws Exception {
        TabA.start(0, "");
        TabA.login("mona", "pw");
        TabA.menu(3);
        TabA.waitForScene(UpgradeScreen.class);

        select(5);
        // The price is read before confirming, to compute the expected gold: 5000 - price.
        int price = UpgradeRow.items[UpgradeScreen.selectedIndex].price;
        TabA.key(TabA.FIRE);
        assertEquals(Strings.upgradeConfirmText(), TabA.dialogText());
        TabA.key(TabA.LEFT);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - price && UpgradeScreen.pendingRequest);
        // The upgraded row reports level 2.
        assertEquals(2, UpgradeRow.items[UpgradeScreen.selectedIndex].level);
        TabA.key(TabA.FIRE);

        // With a reward pending, the centre command claims it.
        TabA.key(TabA.FIRE);
        // Claiming sets crystals to 55 and clears pendingRequest.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystals == 55 && !UpgradeScreen.pendingRequest);
        TabA.key(TabA.FIRE);

        select(1);
        TabA.key(TabA.FIRE);
        assertEquals(Strings.confirmText(), TabA.dialogText());
        TabA.key(TabA.LEFT);
        // After LEFT accepts the question, the row's own detail text is shown.
        assertEquals(UpgradeRow.items[UpgradeScreen.selectedIndex].detail, TabA.dialogText());
    }
}
