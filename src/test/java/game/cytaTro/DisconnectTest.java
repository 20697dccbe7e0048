/*
 * Stops the game server after a login and checks that the client shows the disconnect message,
 * sets its screen back to the register form and clears the player's name.
 */
package game.cytaTro;

import static org.junit.Assert.*;

import app.game3.RegisterForm;
import app.game3.Strings;
import org.junit.Test;

public class DisconnectTest {
    @Test
    public void losingTheServerShowsItAndReturnsToTheStartScreen() throws Exception {
        TabF.start();
        TabF.login("carol", "pw");
        TabF.server.stop();
        TabF.waitForDialog(Strings.disconnectedMessage());
        assertSame(RegisterForm.instance, MainCanvas.screenManager);
        assertNull(TerrainMidlet.myInfo.name);
    }
}
