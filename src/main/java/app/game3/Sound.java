package app.game3;

import game.cytaTro.MainCanvas;

/**
 * Start-up, once the canvas knows its size: the stored settings, the screens, the cached tables,
 * and the first screen. Also the volume of the game's sounds, 0..100.
 */
public final class Sound {
    public static int volume = 100;

    public static void init() {
        Game.graphicLevel = (byte) MathUtil.loadByte("graphic");
        Flags.drawRGB = MathUtil.loadByte("drawRGB") == 0;
        HomeScreen.instance = new HomeScreen();
        MainCanvas.initSingletons();
        RoomListScreen.instance = new RoomListScreen();
        MainCanvas.loadSavedData();
        RegisterForm.instance.onShow();
    }

    public static void setVolume(int level) {
        volume = level;
    }
}
