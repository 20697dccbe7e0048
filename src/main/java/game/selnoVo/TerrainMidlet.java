/*
 * Runs the client's life cycle. The constructor stores the midlet in a static field for the static
 * helpers, startApp creates a new player record and shows a GameCanvas, and destroyApp disconnects
 * the shared NetworkManager. sendSms runs an SmsSender with the two Tickable callbacks on a
 * lib.Thread.
 */
package game.selnoVo;

import game.PlayerInfo;
import game.NetworkManager;
import game.Tickable;

/**
 * Tab 3's client: the game canvas in its tab.
 */
public final class TerrainMidlet extends lib.MIDlet {
    public static TerrainMidlet instance;
    // The logged-in player.
    public static PlayerInfo myInfo;
    // Sound volume, 0..100.
    public static int volume;

    public TerrainMidlet() {
        // exit reads this field, so it needs the midlet to be constructed first.
        instance = this;
    }

    protected void startApp() {
        // A new, empty player record is made on every startApp call.
        myInfo = new PlayerInfo();
        setCurrent(new GameCanvas());
    }

    protected void destroyApp() {
        NetworkManager.getInstance().disconnect();
    }

    public static void exit() {
        instance.notifyDestroyed();
    }

    public static void setSoundVolume(int level) {
        // The level is stored exactly as given, with no clamping.
        volume = level;
    }

    public static void sendSms(String text, String address, Tickable onSent, Tickable onFailure) {
        new lib.Thread(new SmsSender(address, text, onSent, onFailure)).start();
    }
}
