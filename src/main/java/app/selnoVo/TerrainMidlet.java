/*
 * Connects the MIDlet lifecycle to the game. The constructor stores the new object in a static so
 * that the static exit() can destroy it. startApp makes a fresh GameState and shows MainCanvas,
 * and destroyApp disconnects the shared Connection.
 */
package app.selnoVo;

import app.game.Action;
import app.game.Connection;
import app.game.GameState;

/**
 * Tab 1's client: the game canvas in its tab.
 */
public final class TerrainMidlet extends lib.MIDlet {
    public static TerrainMidlet instance;
    // The logged-in player.
    public static GameState myInfo;
    // Sound volume, 0..100.
    public static int volume;

    public TerrainMidlet() {
        // exit() reads this static, so it only works once a midlet has been constructed.
        instance = this;
    }

    protected void startApp() {
        myInfo = new GameState();
        setCurrent(new MainCanvas());
    }

    protected void destroyApp() {
        Connection.getInstance().disconnect();
    }

    public static void exit() {
        instance.notifyDestroyed();
    }

    public static void setVolume(int level) {
        volume = level;
    }

    public static void sendMessage(String text, String address, Action onSent, Action onFailure) {
        // The SMS task runs on its own lib.Thread, and both callbacks are passed to it.
        new lib.Thread(new SmsSendTask(address, text, onSent, onFailure)).start();
    }
}
