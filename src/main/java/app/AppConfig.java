package app;

import app.vellaRo.TerrainMidlet;

import javax.microedition.lcdui.Image;

/**
 * The platform set-up that comes first: fonts, the stored volume, and the images. The packed image
 * archives are not part of this tree, so every image is a blank placeholder of its size.
 */
public final class AppConfig {
    public static AppConfig instance = new AppConfig();

    public void load() {
        FontRenderer.init();
        int volume = MathUtil.loadByte("sound");
        if (volume >= 0) {
            TerrainMidlet.setVolume(volume);
            StartupHelper.applyVolume(volume);
        }
        ImageHolder.iconSheet = blank(16, 16 * 32);
        ScreenRegistry.iconSheet = blank(18, 17 * 8);
        ScreenRegistry.badgeIcon = blank(12, 12);
        BattleScene.tileImage = blank(32, 62);
        for (int i = 0; i < BattleScene.iconImages.length; i++) BattleScene.iconImages[i] = blank(13, 11);
        for (int i = 0; i < ImageBank.itemSheets.length; i++) ImageBank.itemSheets[i] = blank(128, 128);
        ScrollingBackdrop.tileImage = blank(40, 96);
    }

    static Image blank(int w, int h) {
        return Image.createRGBImage(new int[w * h], w, h, true);
    }
}
