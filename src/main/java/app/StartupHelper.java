package app;

import app.vellaRo.MainCanvas;

/**
 * Start-up, once the canvas knows its size: the stored settings, the screens, the cached tables,
 * and the first scene. It also keeps the volume of the game's sounds.
 */
public final class StartupHelper {
    // Volume of the game's sounds, 0..100.
    public static int volume = 100;

    public static void run() {
        ScreenRegistry.graphicLevel = (byte) MathUtil.loadByte("graphic");
        RenderSettings.drawRgb = MathUtil.loadByte("drawRGB") == 0;
        HomeScreen.instance = new HomeScreen();
        MainCanvas.initObjects();
        RoomListScreen.instance = new RoomListScreen();
        MainCanvas.loadSavedData();
        StartScreen.instance.onResume();
    }

    public static void applyVolume(int level) {
        volume = level;
    }
}
