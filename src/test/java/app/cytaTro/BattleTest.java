/*
 * Starts a paid stage from the room and checks the charge to the level, a single effect layer and
 * that the first unit falls and comes to rest on blocked tiles. It then leaves for home, comes
 * back and starts the stage being played again. That ends the battle and gives each player 10
 * points.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import app.game2.Assets;
import app.game2.BattleScreen;
import app.game2.Effects;
import app.game2.PlayerInfo;
import app.game2.RoomScreen;
import app.game2.HomeScreen;
import app.game2.TileMap;
import app.game2.Unit;
import chen.Emulator;
import org.junit.Test;

public class BattleTest {
    /**
     * Checks the 14 values from unitY - 7 to unitY + 6 at the crate's unitZ and reports true on
     * the first blocked tile. For unitY 50 it looks at 43 through 56.
     */
    private static boolean landed(Unit crate) {
        for (int i = 0; i < 14; i++) if (TileMap.isBlocked(crate.unitY - 7 + i, crate.unitZ)) return true;
        return false;
    }

    @Test
    public void paidStageStartsABattleWhoseCrateFallsOntoTheGroundAndPlayingItAgainEndsIt() throws Exception {
        TabD.start(0);
        TabD.login("ann", "pw");
        TabD.toRoom();
        // The stage list goes back to the room.
        TabD.key(TabD.RIGHT);
        TabD.waitForScene(BattleScreen.class);
        TabD.key(TabD.LEFT);
        TabD.waitForScene(RoomScreen.class);
        TabD.key(TabD.RIGHT);
        TabD.waitForScene(BattleScreen.class);
        BattleScreen battle = BattleScreen.instance;
        // The stage list has three entries, and DOWN with FIRE picks the second, whose renew
        // target is 2.
        assertEquals(3, battle.items.size());
        TabD.key(TabD.DOWN);
        TabD.key(TabD.FIRE);
        Emulator.waitFor(() -> battle.viewMode == 2);
        // The level falls by 200 from the 4950 left after joining the room.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.level == 4950 - 200);
        assertEquals(2, battle.renewTarget);
        assertEquals(1, Effects.layers.size());
        // The crate falls from the top onto the ground and stays; the band goes away.
        Unit crate = (Unit) Assets.units.elementAt(0);
        Emulator.waitFor(() -> landed(crate) && Effects.layers.isEmpty());
        // After the landing, one more run of frames must leave unitZ unchanged, so the crate
        // rests. A value above 100 shows it came down from near the top.
        int y = crate.unitZ;
        TabD.frames();
        assertEquals(y, crate.unitZ);
        assertTrue(y > 100);

        // Leaving goes home; back in the room, starting the stage being played ends it.
        TabD.key(TabD.RIGHT);
        TabD.waitForScene(HomeScreen.class);
        TabD.toRoom();
        TabD.key(TabD.RIGHT);
        TabD.waitForScene(BattleScreen.class);
        // The second stage is now marked owned, and starting it again ends the battle instead of
        // opening a new one.
        assertTrue(((PlayerInfo) battle.items.elementAt(1)).owned);
        TabD.key(TabD.DOWN);
        TabD.key(TabD.FIRE);
        TabD.waitForDialog("Kết thúc trận, mỗi người được 10 điểm");
        TabD.key(TabD.FIRE);
        TabD.waitForScene(HomeScreen.class);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.score == 10);
    }
}
