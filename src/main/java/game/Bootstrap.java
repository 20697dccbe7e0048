package game;

import game.selnoVo.GameCanvas;

/**
 * Start-up, once the canvas knows its size: the stored settings, the screens, the cached tables,
 * and the first scene. It also keeps the volume of the game's sounds, 0..100.
 */
public final class Bootstrap {
    public static int volume = 100;

    public static void init() {
        UpgradeScreen.graphicLevel = (byte) MathUtil.loadByte("graphic");
        RenderConfig.drawRgb = MathUtil.loadByte("drawRGB") == 0;
        HomeScreen.instance = new HomeScreen();
        GameCanvas.initSingletons();
        RoomListScreen.instance = new RoomListScreen();
        GameCanvas.loadStoredData();
        StartScreen.instance.onEnter();
    }

    public static void applySound(int level) {
        volume = level;
    }
}
