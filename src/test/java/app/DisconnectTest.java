/*
 * Stops the stub server after login and expects the disconnect dialog, the start input screen as
 * the scene, and the player's name cleared.
 */
package app;

import static org.junit.Assert.*;

import app.game.InputScreen;
import app.game.Strings;
import app.selnoVo.MainCanvas;
import org.junit.Test;

public class DisconnectTest {
    @Test
    public void losingTheServerShowsItAndReturnsToTheStartScreen() throws Exception {
        TabA.start(0, "");
        TabA.login("carol", "pw");
        TabA.server.stop();
        TabA.waitForDialog(Strings.disconnectedMessage());
        assertSame(InputScreen.instance, MainCanvas.scene);
        assertNull(app.selnoVo.TerrainMidlet.myInfo.name);
    }
}
