package game.cytaTro;

import static org.junit.Assert.*;

import app.game3.HomeScreen;
import app.game3.Effect;
import app.game3.Game;
import app.game3.MovingSprite;
import app.game3.PlayerInfo;
import app.game3.BattleScreen;
import app.game3.RoomScreen;
import app.game3.GiftBox;
import app.game3.Terrain;
import chen.Emulator;
import org.junit.Test;

public class BattleTest {
    private static boolean landed(MovingSprite crate) {
        for (int i = 0; i < 14; i++) if (Terrain.isSolid(crate.x - 7 + i, crate.y)) return true;
        return false;
    }

    @Test
    public void paidStageStartsABattleWhoseCrateFallsAndAnItemBurstsItThenPlayingItAgainEndsIt() throws Exception {
        TabF.start();
        TabF.login("ann", "pw");
        TabF.toRoom();
        // The stage list goes back to the room.
        TabF.key(TabF.RIGHT);
        TabF.waitForScene(BattleScreen.class);
        TabF.key(TabF.LEFT);
        TabF.waitForScene(RoomScreen.class);
        TabF.key(TabF.RIGHT);
        TabF.waitForScene(BattleScreen.class);
        BattleScreen battle = BattleScreen.instance;
        assertEquals(3, battle.entries.size());
        TabF.key(TabF.DOWN);
        TabF.key(TabF.FIRE);
        Emulator.waitFor(() -> battle.mode == 2);
        assertEquals(1, GiftBox.objects.size());
        Emulator.waitFor(() -> TerrainMidlet.myInfo.gold == 4950 - 200);
        assertEquals(2, battle.rentItem);
        // The crate falls from the top onto the ground and stays; the band goes away.
        MovingSprite crate = (MovingSprite) Game.sprites.elementAt(0);
        Emulator.waitFor(() -> landed(crate) && GiftBox.objects.isEmpty());
        int y = crate.y;
        TabF.frames();
        assertEquals(y, crate.y);
        assertTrue(y > 100);

        // An item put in the bar bursts the crate and floats its name; the sparks live twelve
        // frames, so none are waited for.
        TabF.key(TabF.FIRE);
        assertEquals(1, battle.mode);
        assertEquals("Bình máu", BattleScreen.selectedItem.name);
        Emulator.display().keyPressed(TabF.FIRE);
        Emulator.display().keyReleased(TabF.FIRE);
        Emulator.waitFor(() -> Game.sprites.isEmpty() && !Effect.effects.isEmpty());
        assertEquals(2, battle.mode);
        assertEquals(1, battle.itemSlots[0]);
        assertEquals(1, BattleScreen.selectedItem.usedCount);
        assertEquals(1, Game.instance.toasts.size());
        Emulator.waitFor(() -> Game.instance.toasts.isEmpty() && Effect.effects.isEmpty());

        // Leaving goes home; back in the room, starting the stage being played ends it.
        TabF.key(TabF.RIGHT);
        TabF.waitForScene(HomeScreen.class);
        TabF.toRoom();
        TabF.key(TabF.RIGHT);
        TabF.waitForScene(BattleScreen.class);
        assertTrue(((PlayerInfo) battle.entries.elementAt(1)).rented);
        TabF.key(TabF.DOWN);
        TabF.key(TabF.FIRE);
        TabF.waitForDialog("Kết thúc trận, mỗi người được 10 điểm");
        TabF.key(TabF.FIRE);
        TabF.waitForScene(HomeScreen.class);
        Emulator.waitFor(() -> TerrainMidlet.myInfo.score == 10);
    }
}
