/*
 * Plays a paid stage from the room. Paying takes 200 from the player's 4950, and the stage level
 * and one backdrop are checked. A falling crate must then land and stay put. The test leaves home,
 * comes back, and plays the same stage again, which ends the battle with 10 points each. The
 * landed helper scans 14 tiles in the crate's row for a blocked one.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import app.BackdropList;
import app.RoomScreen;
import app.GameState2;
import app.BattleScene;
import app.MovingObject;
import app.ScreenRegistry;
import app.HomeScreen;
import app.Terrain;
import chen.Emulator;
import org.junit.Test;

public class BattleTest {
    private static boolean landed(MovingObject crate) {
        // Checks tiles tileX - 7 up to tileX + 6 in the crate's row; for a crate at x 20 that is
        // 13 to 26.
        for (int i = 0; i < 14; i++) if (Terrain.isBlocked(crate.tileX - 7 + i, crate.tileY)) return true;
        return false;
    }

    @Test
    public void paidStageStartsABattleWhoseCrateFallsOntoTheGroundAndPlayingItAgainEndsIt() throws Exception {
        TabB.start(0, "");
        TabB.login("ann", "pw");
        TabB.toRoom();
        // The stage list goes back to the room.
        TabB.key(TabB.RIGHT);
        TabB.waitForScene(BattleScene.class);
        TabB.key(TabB.LEFT);
        TabB.waitForScene(RoomScreen.class);
        TabB.key(TabB.RIGHT);
        TabB.waitForScene(BattleScene.class);
        BattleScene battle = BattleScene.instance;
        // The stage list shows three stages.
        assertEquals(3, battle.stages.size());
        TabB.key(TabB.DOWN);
        TabB.key(TabB.FIRE);
        // DOWN then FIRE start the second stage; mode 2 marks the running battle.
        Emulator.waitFor(() -> battle.mode == 2);
        // The stage costs 200, taking 4950 to 4750.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.turn == 4950 - 200);
        assertEquals(2, battle.stageLevel);
        assertEquals(1, BackdropList.backdrops.size());
        // The crate falls from the top onto the ground and stays; the band goes away.
        MovingObject crate = (MovingObject) ScreenRegistry.movingObjects.elementAt(0);
        // Waits for ground under the crate and for the backdrop band to be gone.
        Emulator.waitFor(() -> landed(crate) && BackdropList.backdrops.isEmpty());
        int y = crate.tileY;
        TabB.frames();
        // One more frame leaves tileY unchanged, so the crate has come to rest.
        assertEquals(y, crate.tileY);
        // It settled lower than 100, so it fell from above.
        assertTrue(y > 100);
        // Leaving goes home; back in the room, starting the stage being played ends it.
        TabB.key(TabB.RIGHT);
        TabB.waitForScene(HomeScreen.class);
        TabB.toRoom();
        TabB.key(TabB.RIGHT);
        TabB.waitForScene(BattleScene.class);
        // The stage being played is flagged enabled.
        assertTrue(((GameState2) battle.stages.elementAt(1)).enabled);
        TabB.key(TabB.DOWN);
        TabB.key(TabB.FIRE);
        // Starting it again ends the battle with this message.
        TabB.waitForDialog("Kết thúc trận, mỗi người được 10 điểm");
        TabB.key(TabB.FIRE);
        TabB.waitForScene(HomeScreen.class);
        // The 10 points reach the score.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.score == 10);
    }
}
