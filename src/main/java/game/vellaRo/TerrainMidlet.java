/*
 * Runs the client's life cycle. The constructor stores the midlet in a static field for the static
 * helpers, startApp creates a new Player and shows a GameCanvas, and destroyApp disconnects the
 * shared Connection. sendSms runs an SmsSender with the two Task callbacks on a lib.Thread.
 */
package game.vellaRo;

import game2.Player;
import game2.Connection;
import game2.Task;

/**
 * Tab 5's client: the game canvas in its tab.
 */
public final class TerrainMidlet extends lib.MIDlet {
    public static TerrainMidlet midlet;
    // The logged-in player.
    public static Player myInfo;
    // Sound volume, 0..100.
    public static int volume;

    public TerrainMidlet() {
        // exitGame reads this field, so it needs the midlet to be constructed first.
        midlet = this;
    }

    protected void startApp() {
        // A new, empty player record is made on every startApp call.
        myInfo = new Player();
        setCurrent(new GameCanvas());
    }

    protected void destroyApp() {
        Connection.instance().disconnect();
    }

    public static void exitGame() {
        midlet.notifyDestroyed();
    }

    public static void setSoundVolume(int level) {
        // The level is stored exactly as given, with no clamping.
        volume = level;
    }

    public static void sendSms(String text, String address, Task onSent, Task onFailure) {
        new lib.Thread(new SmsSender(address, text, onSent, onFailure)).start();
    }
}
