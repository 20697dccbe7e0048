/*
 * Plays a paid stage. From the room the stage list opens and closes once, then the second stage is
 * chosen. This charges gold and starts a battle whose crate falls until it rests on terrain.
 * Leaving goes home, and starting the same stage again from the room ends the battle with points
 * for each player. landed() probes the terrain table under the crate.
 */
package game.selnoVo;

import static org.junit.Assert.*;

import chen.Emulator;
import game.PlayerInfo;
import game.EffectManager;
import game.HomeScreen;
import game.BattleScreen;
import game.UpgradeScreen;
import game.RoomScreen;
import game.Trooper;
import org.junit.Test;

public class BattleTest {
    /**
     * Scans 14 rows, from row-7 to row+6, at the crate's depth and is true on the first occupied
     * cell in UpgradeScreen.itemTable. For row 50 the rows checked are 43 to 56.
     */
    private static boolean landed(Trooper crate) {
        for (int i = 0; i < 14; i++) if (UpgradeScreen.itemTable.isOccupied(crate.row - 7 + i, crate.depth)) return true;
        return false;
    }

    @Test
    public void paidStageStartsABattleWhoseCrateFallsOntoTheGroundAndPlayingItAgainEndsIt() throws Exception {
        TabC.start(0, "");
        TabC.login("ann", "pw");
        TabC.toRoom();
        // The stage list goes back to the room.
        TabC.key(TabC.RIGHT);
        TabC.waitForScene(BattleScreen.class);
        TabC.key(TabC.LEFT);
        TabC.waitForScene(RoomScreen.class);
        TabC.key(TabC.RIGHT);
        TabC.waitForScene(BattleScreen.class);
        BattleScreen battle = BattleScreen.instance;
        assertEquals(3, battle.entries.size());
        TabC.key(TabC.DOWN);
        TabC.key(TabC.FIRE);
        // Mode 2 is reached once the battle runs, and gold is then expected to be 4750, written as
        // 4950 less 200.
        Emulator.waitFor(() -> battle.mode == 2);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 4950 - 200);
        assertEquals(2, battle.selectedLevel);
        assertEquals(1, EffectManager.effects.size());
        // The crate falls from the top onto the ground and stays; the band goes away.
        Trooper crate = (Trooper) UpgradeScreen.troopers.elementAt(0);
        Emulator.waitFor(() -> landed(crate) && EffectManager.effects.isEmpty());
        // The depth is recorded once the crate has landed; one more batch of frames must leave it
        // unchanged, and it must be past 100.
        int y = crate.depth;
        TabC.frames();
        assertEquals(y, crate.depth);
        assertTrue(y > 100);
        // Leaving goes home; back in the room, starting the stage being played ends it.
        TabC.key(TabC.RIGHT);
        TabC.waitForScene(HomeScreen.class);
        TabC.toRoom();
        TabC.key(TabC.RIGHT);
        TabC.waitForScene(BattleScreen.class);
        // The stage being played is the second entry, and it is flagged active, which makes
        // choosing it again end the battle.
        assertTrue(((PlayerInfo) battle.entries.elementAt(1)).active);
        TabC.key(TabC.DOWN);
        TabC.key(TabC.FIRE);
        TabC.waitForDialog("Kết thúc trận, mỗi người được 10 điểm");
        TabC.key(TabC.FIRE);
        TabC.waitForScene(HomeScreen.class);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.score == 10);
    }
}
