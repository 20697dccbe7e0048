/*
 * Logs in, opens the upgrade screen and upgrades the row of type 5 after confirming. It checks the
 * gold taken and the new level, then claims the pending reward through the centre command. A row
 * of type 1 only asks whether to show its detail text.
 */
package game.selnoVo;

import static org.junit.Assert.*;

import chen.Emulator;
import game.UpgradeEntry;
import game.UpgradeScreen;
import game.Strings;
import org.junit.Test;

public class UpgradeTest {
    /**
     * Moves down until the selected entry has the wanted type, giving up after 10 presses and
     * staying on whatever row it reached.
     */
    private static void select(int type) {
        for (int i = 0; i < 10 && UpgradeEntry.entries[UpgradeScreen.selectedIndex].type != type; i++) TabC.key(TabC.DOWN);
    }

    @Test
    public void theLevelIsUpgradedAfterConfirmingThenItsRewardClaimedAndOtherRowsExplained() throws Exception {
        TabC.start(0, "");
        TabC.login("mona", "pw");
        TabC.menu(3);
        TabC.waitForScene(UpgradeScreen.class);
        select(5);
        int price = UpgradeEntry.entries[UpgradeScreen.selectedIndex].price;
        TabC.key(TabC.FIRE);
        assertEquals(Strings.upgradeQuestion(), TabC.dialogText());
        TabC.key(TabC.LEFT);
        // The new player starts with 5000 gold, so exactly the row's price must be gone.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - price && UpgradeScreen.rewardPending && TabC.shows("Đã lên cấp"));
        assertEquals(2, UpgradeEntry.entries[UpgradeScreen.selectedIndex].level);
        TabC.key(TabC.FIRE);
        // With a reward pending, the centre command claims it.
        TabC.key(TabC.FIRE);
        // The reward pending after the upgrade raises crystal to 55 and clears the pending flag.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystal == 55 && !UpgradeScreen.rewardPending && TabC.shows("Nhận được"));
        TabC.key(TabC.FIRE);
        select(1);
        TabC.key(TabC.FIRE);
        assertEquals(Strings.detailQuestion(), TabC.dialogText());
        // Accepting the question shows the row's own detail text.
        TabC.key(TabC.LEFT);
        assertEquals(UpgradeEntry.entries[UpgradeScreen.selectedIndex].detail, TabC.dialogText());
    }
}
