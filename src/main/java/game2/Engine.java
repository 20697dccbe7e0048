package game2;

import game.vellaRo.TerrainMidlet;

import javax.microedition.lcdui.Image;

/**
 * The platform set-up that comes first: fonts, the stored volume, and the images. The packed image
 * archives are not part of this tree, so every image is a blank placeholder of its size.
 */
public final class Engine {
    public static Engine instance = new Engine();

    public void start() {
        FontRenderer.init();
        int volume = GameUtil.loadByte("sound");
        if (volume >= 0) {
            TerrainMidlet.setSoundVolume(volume);
            Startup.setVolume(volume);
        }
        Assets.itemSheet = blank(16, 16 * 32);
        GameScreen.iconSheet = blank(18, 17 * 8);
        GameScreen.selectedIconImage = blank(12, 12);
        BattleScreen.background = blank(32, 62);
        for (int i = 0; i < BattleScreen.icons.length; i++) BattleScreen.icons[i] = blank(13, 11);
        for (int i = 0; i < ImageBank.sheets.length; i++) ImageBank.sheets[i] = blank(128, 128);
        SnowLayer.snowImage = blank(40, 96);
    }

    static Image blank(int w, int h) {
        return Image.createRGBImage(new int[w * h], w, h, true);
    }
}
