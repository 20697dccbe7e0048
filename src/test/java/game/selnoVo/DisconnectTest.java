package game.selnoVo;

import static org.junit.Assert.*;

import game.LoadingState;
import game.Strings;
import org.junit.Test;

public class DisconnectTest {
    @Test
    public void losingTheServerShowsItAndReturnsToTheStartScreen() throws Exception {
        TabC.start(0, "");
        TabC.login("carol", "pw");
        TabC.server.stop();
        TabC.waitForDialog(Strings.disconnectedMessage());
        assertSame(LoadingState.instance, GameCanvas.renderer);
        assertNull(TerrainMidlet.myInfo.playerName);
    }
}
