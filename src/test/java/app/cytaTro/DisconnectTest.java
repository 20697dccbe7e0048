/*
 * Stops the test server after login and checks that the client shows the disconnect message,
 * returns to the login scene and clears the player's name.
 */
package app.cytaTro;

import static org.junit.Assert.*;

import app.game2.LoginScreen;
import app.game2.Strings;
import org.junit.Test;

public class DisconnectTest {
    @Test
    public void losingTheServerShowsItAndReturnsToTheStartScreen() throws Exception {
        TabD.start(0);
        TabD.login("carol", "pw");
        TabD.server.stop();
        TabD.waitForDialog(Strings.disconnectedMessage());
        assertSame(LoginScreen.instance, GameCanvas.mainScene);
        assertNull(TerrainMidlet.myInfo.name);
    }
}
