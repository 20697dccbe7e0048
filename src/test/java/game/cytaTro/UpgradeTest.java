/*
 * Upgrades a row of copy f's upgrade screen, which home menu entry 3 opens, then claims the row's
 * reward and reads another row's detail. select steps down until the selected row has the given
 * type. Gold starts at 5000, and crystal reaches 55 once the reward is claimed.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import app.game3.Game;
import app.game3.Upgrade;
import app.game3.Strings;
import chen.Emulator;
import org.junit.Test;

public class UpgradeTest {
    private static void select(int type) {
        while (Upgrade.list[Game.stageIndex].type != type) TabF.key(TabF.DOWN);
    }

    @Test
    public void theLevelIsUpgradedAfterConfirmingThenItsRewardClaimedAndOtherRowsExplained() throws Exception {
        TabF.start();
        TabF.login("mona", "pw");
        TabF.menu(3);
        TabF.waitForScene(Game.class);
        select(5);
        int price = Upgrade.list[Game.stageIndex].price;
        TabF.key(TabF.FIRE);
        assertEquals(Strings.upgradeQuestion(), TabF.dialogText());
        TabF.key(TabF.LEFT);
        // The upgrade costs the row's price and raises the row to level 2, and continuePending
        // stays set until the next FIRE claims the reward.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 5000 - price && Game.continuePending && TabF.says("Đã lên cấp"));
        assertEquals(2, Upgrade.list[Game.stageIndex].currentLevel);
        TabF.key(TabF.FIRE);
        // With a reward pending, the centre command claims it.
        TabF.key(TabF.FIRE);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gems == 55 && !Game.continuePending && TabF.says("Nhận được"));
        TabF.key(TabF.FIRE);
        select(1);
        TabF.key(TabF.FIRE);
        assertEquals(Strings.detailQuestion(), TabF.dialogText());
        TabF.key(TabF.LEFT);
        assertEquals(Upgrade.list[Game.stageIndex].detail, TabF.dialogText());
    }
}
