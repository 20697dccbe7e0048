package app.game;

import app.selnoVo.MainCanvas;

/**
 * Start-up, once the canvas knows its size: the stored settings, the screens, the cached tables,
 * and the first scene.
 */
public final class Bootstrap {
    public static void init() {
        UpgradeScreen.graphicLevel = (byte) GameUtil.loadByte("graphic");
        Rendering.useDrawRGB = GameUtil.loadByte("drawRGB") == 0;
        GameMenu.instance = new GameMenu();
        GameServices.instance = GameMenu.instance;
        GameServices.homeScreen = GameMenu.instance;
        MainCanvas.initObjects();
        RoomListScreen.instance = new RoomListScreen();
        AreaListScreen.roomList = RoomListScreen.instance;
        MainCanvas.loadSavedData();
        InputScreen.instance.onEnter();
    }
}
