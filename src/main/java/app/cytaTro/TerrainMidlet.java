/*
 * Keeps one static handle to the running MIDlet, plus the logged-in player record and the volume
 * shared with other classes. startApp builds a fresh PlayerInfo before showing the GameCanvas.
 * destroyApp closes the server connection.
 */
package app.cytaTro;

import app.game2.Connection;
import app.game2.PlayerInfo;
import app.game2.Task;

/**
 * Tab 4's client: the game canvas in its tab.
 */
public final class TerrainMidlet extends lib.MIDlet {
    public static TerrainMidlet instance;
    // The logged-in player.
    public static PlayerInfo myInfo;
    // Sound volume, 0..100.
    public static int volume;

    /**
     * quit reaches the MIDlet only through this assignment.
     */
    public TerrainMidlet() {
        instance = this;
    }

    protected void startApp() {
        myInfo = new PlayerInfo();
        setCurrent(new GameCanvas());
    }

    protected void destroyApp() {
        Connection.instance().disconnect();
    }

    public static void quit() {
        instance.notifyDestroyed();
    }

    public static void setVolume(int level) {
        volume = level;
    }

    /**
     * The sender runs on its own thread, so the caller returns at once. SmsSender takes the
     * address before the text, the reverse of this method's parameter order.
     */
    public static void sendSms(String text, String address, Task onSent, Task onFailed) {
        new lib.Thread(new SmsSender(address, text, onSent, onFailed)).start();
    }
}
