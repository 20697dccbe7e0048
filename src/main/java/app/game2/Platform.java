package app.game2;

import app.cytaTro.TerrainMidlet;

import javax.microedition.lcdui.Image;

/**
 * The platform set-up that comes first: fonts, the stored volume, and the images. The packed image
 * archives are not part of this tree, so every image is a blank placeholder of its size.
 */
public final class Platform {
    public static Platform instance = new Platform();

    public void setup() {
        Fonts.init();
        int volume = MathUtil.readByte("sound");
        if (volume >= 0) {
            TerrainMidlet.setVolume(volume);
            SoundManager.setLevel(volume);
        }
        Assets.itemIcons = blank(16, 16 * 32);
        Assets.tileImage = blank(18, 17 * 8);
        Assets.itemIcon = blank(12, 12);
        BattleScreen.tileImage = blank(32, 62);
        for (int i = 0; i < BattleScreen.hudImages.length; i++) BattleScreen.hudImages[i] = blank(13, 11);
        for (int i = 0; i < SpriteSheets.itemSheets.length; i++) SpriteSheets.itemSheets[i] = blank(128, 128);
        ParticleLayer.particleImage = blank(40, 96);
    }

    static Image blank(int w, int h) {
        return Image.createRGBImage(new int[w * h], w, h, true);
    }
}
