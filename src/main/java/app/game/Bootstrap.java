package app.game;

import app.selnoVo.MainCanvas;

/**
 * Start-up, once the canvas knows its size: the screens, the stored settings and cached tables,
 * and the first scene.
 */
public final class Bootstrap {
    public static void init() {
        MainCanvas.initObjects();
        GameMenu.instance = new GameMenu();
        GameServices.instance = GameMenu.instance;
        GameServices.homeScreen = GameMenu.instance;
        Display2.graphicLevel = (byte) GameUtil.loadByte("graphic");
        Rendering.useDrawRGB = GameUtil.loadByte("drawRGB") == 0;
        MainCanvas.loadSavedData();
        InputScreen.instance.onEnter();
    }
}
