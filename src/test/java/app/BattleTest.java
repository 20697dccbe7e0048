/*
 * Plays through a paid battle stage in tab a: stepping back from the stage list, paying, the crate
 * dropping and coming to rest, and leaving to the home menu. Starting the same stage again from
 * the room then ends the battle, and the score it awards is checked.
 */
package app;

import static org.junit.Assert.*;

import app.game.BattleState;
import app.game.RoomScreen;
import app.game.UpgradeScreen;
import app.game.GameMenu;
import app.game.GameState;
import app.game.Sprite;
import app.game.Stage;
import app.game.Terrain;
import app.selnoVo.TerrainMidlet;
import chen.Emulator;
import org.junit.Test;

public class BattleTest {
    /**
     * The crate counts as landed when any of the 14 pixels across its row, from x-7 to x+6, is
     * blocked terrain.
     */
    private static boolean landed(Sprite crate) {
        for (int i = 0; i < 14; i++) if (Terrain.isBlocked(crate.x - 7 + i, crate.y)) return true;
        return false;
    }

    @Test
    public void paidStageStartsABattleWhoseCrateFallsOntoTheGroundAndPlayingItAgainEndsIt() throws Exception {
        TabA.start(0, "");
        TabA.login("ann", "pw");
        TabA.toRoom();
        // The stage list goes back to the room.
        TabA.key(TabA.RIGHT);
        TabA.waitForScene(BattleState.class);
        TabA.key(TabA.LEFT);
        TabA.waitForScene(RoomScreen.class);
        TabA.key(TabA.RIGHT);
        TabA.waitForScene(BattleState.class);
        BattleState battle = BattleState.instance;
        assertEquals(3, battle.entries.size());
        TabA.key(TabA.DOWN);
        TabA.key(TabA.FIRE);
        Emulator.waitFor(() -> battle.mode == 2);
        // The gold total is waited for separately because the payment can arrive after the mode
        // has changed.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 4950 - 200);
        assertEquals(2, battle.selectedLevel);
        assertEquals(1, Stage.animations.size());
        // The crate falls from the top onto the ground and stays; the band goes away.
        Sprite crate = (Sprite) UpgradeScreen.sprites.elementAt(0);
        Emulator.waitFor(() -> landed(crate) && Stage.animations.isEmpty());
        int y = crate.y;
        // Running more frames after landing leaves y unchanged, so the crate rests. Its y being
        // above 100 shows it fell from the top.
        TabA.frames();
        assertEquals(y, crate.y);
        assertTrue(y > 100);

        // Leaving goes home; back in the room, starting the stage being played ends it.
        TabA.key(TabA.RIGHT);
        TabA.waitForScene(GameMenu.class);
        TabA.toRoom();
        TabA.key(TabA.RIGHT);
        TabA.waitForScene(BattleState.class);
        // The second entry is marked active while it is being played, which is why choosing it
        // again ends the battle and does not start a new one.
        assertTrue(((GameState) battle.entries.elementAt(1)).active);
        TabA.key(TabA.DOWN);
        TabA.key(TabA.FIRE);
        TabA.waitForDialog("Kết thúc trận, mỗi người được 10 điểm");
        TabA.key(TabA.FIRE);
        TabA.waitForScene(GameMenu.class);
        // The score arrives after the end dialog, so it is waited for.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.score == 10);
    }
}
