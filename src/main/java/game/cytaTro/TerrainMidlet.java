/*
 * Runs the client's life cycle. The constructor stores the midlet in a static field for the static
 * helpers, startApp creates a new player record and shows a MainCanvas, and destroyApp disconnects
 * the shared Connection. sendSms runs an SmsSender with the two callbacks on a lib.Thread.
 */
package game.cytaTro;

import app.game3.Action;
import app.game3.Connection;
import app.game3.PlayerInfo;

/**
 * Tab 6's client: the game canvas in its tab.
 */
public final class TerrainMidlet extends lib.MIDlet {
    public static TerrainMidlet instance;
    // The logged-in player.
    public static PlayerInfo myInfo;
    // Sound volume, 0..100.
    public static int volume;

    public TerrainMidlet() {
        // quit reads this field, so it needs the midlet to be constructed first.
        instance = this;
    }

    protected void startApp() {
        // A new, empty player record is made on every startApp call.
        myInfo = new PlayerInfo();
        setCurrent(new MainCanvas());
    }

    protected void destroyApp() {
        Connection.getInstance().disconnect();
    }

    public static void quit() {
        instance.notifyDestroyed();
    }

    public static void setVolume(int level) {
        // The level is stored exactly as given, with no clamping.
        volume = level;
    }

    public static void sendSms(String text, String address, Action onSent, Action onFailure) {
        new lib.Thread(new SmsSender(address, text, onSent, onFailure)).start();
    }
}
