/*
 * Stops the server after login and checks that copy e shows the disconnect message, returns to the
 * start screen and forgets the player's name.
 */
package game.vellaRo;

import static org.junit.Assert.*;

import game2.StartScreen;
import game2.Strings;
import org.junit.Test;

public class DisconnectTest {
    @Test
    public void losingTheServerShowsItAndReturnsToTheStartScreen() throws Exception {
        TabE.start(0, "");
        TabE.login("carol", "pw");
        TabE.server.stop();
        TabE.waitForDialog(Strings.disconnected());
        assertSame(StartScreen.instance, GameCanvas.uiDraw);
        assertNull(TerrainMidlet.myInfo.name);
    }
}
