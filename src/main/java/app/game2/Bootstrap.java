package app.game2;

import app.cytaTro.GameCanvas;

/**
 * Start-up, once the canvas knows its size: the stored settings, the screens, the cached tables,
 * and the first scene.
 */
public final class Bootstrap {
    public static void init() {
        Assets.graphicLevel = (byte) MathUtil.readByte("graphic");
        RenderSettings.rgbEnabled = MathUtil.readByte("drawRGB") == 0;
        HomeScreen.instance = new HomeScreen();
        GameCanvas.initSingletons();
        RoomListScreen.instance = new RoomListScreen();
        GameCanvas.loadPersistentData();
        LoginScreen.instance.show();
    }
}
