/*
 * Drives the upgrade screen through one full upgrade and one details row. It logs in, opens menu 3
 * and waits for the Assets scene. The select helper moves the cursor down to the row of a given
 * mode. A confirmed upgrade must take the row's price from the level and leave a reward pending. A
 * second FIRE claims that reward. The row of mode 1 asks before showing its detail text.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import app.game2.Assets;
import app.game2.UpgradeRow;
import app.game2.Strings;
import chen.Emulator;
import org.junit.Test;

public class UpgradeTest {
    private static void select(int mode) {
        // Presses DOWN at most five times, stopping as soon as the selected row has the wanted
        // mode.
        for (int i = 0; i < 5 && UpgradeRow.entries[Assets.selectedIndex].mode != mode; i++) TabD.key(TabD.DOWN);
        // The assertion makes a missing mode fail here instead of the test going on with the wrong
        // row.
        assertEquals(mode, UpgradeRow.entries[Assets.selectedIndex].mode);
    }

    @Test
    public void theLevelIsUpgradedAfterConfirmingThenItsRewardClaimedAndOtherRowsExplained() throws Exception {
        TabD.start(0);
        TabD.login("mona", "pw");
        TabD.menu(3);
        TabD.waitForScene(Assets.class);

        select(5);
        // The price is read before confirming, so the expected level is known: for example 5000 -
        // 300 = 4700 for a price of 300.
        int price = UpgradeRow.entries[Assets.selectedIndex].price;
        TabD.key(TabD.FIRE);
        assertEquals(Strings.upgradeQuestion(), TabD.dialogText());
        TabD.key(TabD.LEFT);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.level == 5000 - price && Assets.pendingRequest);
        // The upgraded row now reports level 2.
        assertEquals(2, UpgradeRow.entries[Assets.selectedIndex].currentLevel);
        // Dismisses the result dialog.
        TabD.key(TabD.FIRE);

        // With a reward pending, the middle command claims it.
        TabD.key(TabD.FIRE);
        // The claim brings crystal to 55 and clears pendingRequest.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.crystal == 55 && !Assets.pendingRequest);
        TabD.key(TabD.FIRE);

        select(1);
        TabD.key(TabD.FIRE);
        assertEquals(Strings.detailsQuestion(), TabD.dialogText());
        TabD.key(TabD.LEFT);
        // Accepting with LEFT replaces the question with the row's own detail text.
        assertEquals(UpgradeRow.entries[Assets.selectedIndex].detail, TabD.dialogText());
    }
}
