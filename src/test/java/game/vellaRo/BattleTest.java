/*
 * Runs a paid stage end to end and checks that its crate falls onto the ground and stays there.
 * Starting the same stage again ends the battle and gives each player 10 points. The stage list,
 * battle screen and room are moved between by soft keys, and each switch waits for the scene.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import chen.Emulator;
import game2.Player;
import game2.RoomScreen;
import game2.Effects;
import game2.GameScreen;
import game2.BattleScreen;
import game2.Messages;
import game2.MovingUnit;
import game2.Session;
import org.junit.Test;

public class BattleTest {
    /**
     * The crate counts as landed when any of the 14 points from x minus 7 to x plus 6 on its row
     * is blocked ground.
     */
    private static boolean landed(MovingUnit crate) {
        for (int i = 0; i < 14; i++) if (Messages.isBlocked(crate.x - 7 + i, crate.y)) return true;
        return false;
    }

    @Test
    public void paidStageStartsABattleWhoseCrateFallsOntoTheGroundAndPlayingItAgainEndsIt() throws Exception {
        TabE.start(0, "");
        TabE.login("ann", "pw");
        TabE.toRoom();
        // The stage list goes back to the room.
        TabE.key(TabE.RIGHT);
        TabE.waitForScene(BattleScreen.class);
        TabE.key(TabE.LEFT);
        TabE.waitForScene(RoomScreen.class);
        TabE.key(TabE.RIGHT);
        TabE.waitForScene(BattleScreen.class);
        BattleScreen battle = BattleScreen.instance;
        assertEquals(3, battle.items.size());
        TabE.key(TabE.DOWN);
        TabE.key(TabE.FIRE);
        Emulator.waitFor(() -> battle.state == 2);
        // Starting the stage takes 200 gold from the 4950 held at this point.
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 4950 - 200);
        assertEquals(2, battle.level);
        assertEquals(1, Effects.layers.size());
        // The crate falls from the top onto the ground and stays; the band goes away.
        MovingUnit crate = (MovingUnit) GameScreen.movingUnits.elementAt(0);
        Emulator.waitFor(() -> landed(crate) && Effects.layers.isEmpty());
        int y = crate.y;
        // Extra frames leave the landed crate's y unchanged, so it rests instead of falling
        // through.
        TabE.frames();
        assertEquals(y, crate.y);
        assertTrue(y > 100);
        // Leaving goes home; back in the room, starting the stage being played ends it.
        TabE.key(TabE.RIGHT);
        TabE.waitForScene(Session.class);
        TabE.toRoom();
        TabE.key(TabE.RIGHT);
        TabE.waitForScene(BattleScreen.class);
        // Stage 1 is now marked as being played.
        assertTrue(((Player) battle.items.elementAt(1)).owned);
        TabE.key(TabE.DOWN);
        TabE.key(TabE.FIRE);
        TabE.waitForDialog("Kết thúc trận, mỗi người được 10 điểm");
        TabE.key(TabE.FIRE);
        TabE.waitForScene(Session.class);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.score == 10);
    }
}
