package game2;

import game.vellaRo.GameCanvas;

/**
 * Start-up, once the canvas knows its size: the stored settings, the screens, the cached tables,
 * and the first scene. Also keeps the volume of the game's sounds, 0..100.
 */
public final class Startup {
    public static int volume = 100;

    public static void start() {
        GameScreen.graphicLevel = (byte) GameUtil.loadByte("graphic");
        RenderConfig.useDrawRGB = GameUtil.loadByte("drawRGB") == 0;
        Session.instance = new Session();
        GameCanvas.initSingletons();
        RoomListScreen.instance = new RoomListScreen();
        GameCanvas.loadPersistentData();
        StartScreen.instance.onShow();
    }

    public static void setVolume(int level) {
        volume = level;
    }
}
