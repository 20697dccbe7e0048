/*
 * Stops the test server after login and checks for the disconnect dialog, the start screen as
 * renderer and a cleared player name.
 */
package game.selnoVo;

import static org.junit.Assert.*;

import game.StartScreen;
import game.Strings;
import org.junit.Test;

public class DisconnectTest {
    @Test
    public void losingTheServerShowsItAndReturnsToTheStartScreen() throws Exception {
        TabC.start(0, "");
        TabC.login("carol", "pw");
        TabC.server.stop();
        TabC.waitForDialog(Strings.disconnectedMessage());
        assertSame(StartScreen.instance, GameCanvas.renderer);
        assertNull(TerrainMidlet.myInfo.playerName);
    }
}
