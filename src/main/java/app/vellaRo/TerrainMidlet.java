/*
 * Connects the MIDlet lifecycle to the game. The constructor stores the new object in a static so
 * that the static exit() can destroy it. startApp makes a fresh GameState2 and shows MainCanvas,
 * and destroyApp disconnects the shared NetworkManager.
 */
package app.vellaRo;

import app.GameState2;
import app.NetworkManager;
import app.Updatable2;

/**
 * Tab 2's client: the game canvas in its tab.
 */
public final class TerrainMidlet extends lib.MIDlet {
    public static TerrainMidlet midlet;
    // The logged-in player.
    public static GameState2 myInfo;
    // Sound volume, 0..100.
    public static int volume;

    public TerrainMidlet() {
        // exit() reads this static, so it only works once a midlet has been constructed.
        midlet = this;
    }

    protected void startApp() {
        myInfo = new GameState2();
        setCurrent(new MainCanvas());
    }

    protected void destroyApp() {
        NetworkManager.getInstance().disconnect();
    }

    public static void exit() {
        midlet.notifyDestroyed();
    }

    public static void setVolume(int level) {
        volume = level;
    }

    public static void sendSms(String text, String address, Updatable2 onSent, Updatable2 onFailed) {
        // The SMS task runs on its own lib.Thread, and both Updatable2 callbacks are passed to it.
        new lib.Thread(new SmsSendTask(address, text, onSent, onFailed)).start();
    }
}
