package game;

import game.selnoVo.TerrainMidlet;

import javax.microedition.lcdui.Image;

/**
 * The platform set-up that comes first: fonts, the stored volume, and the images. The packed image
 * archives are not part of this tree, so every image is a blank placeholder of its size.
 */
public final class Launcher {
    public static Launcher instance = new Launcher();

    public void start() {
        TextRenderer.init();
        int volume = MathUtil.loadByte("sound");
        if (volume >= 0) {
            TerrainMidlet.setSoundVolume(volume);
            Bootstrap.applySound(volume);
        }
        Artwork.itemIconSheet = blank(16, 16 * 32);
        UpgradeScreen.itemIcons = blank(18, 17 * 8);
        UpgradeScreen.checkIcon = blank(12, 12);
        BattleScreen.tileImage = blank(32, 62);
        for (int i = 0; i < BattleScreen.icons.length; i++) BattleScreen.icons[i] = blank(13, 11);
        for (int i = 0; i < ImageBank.itemSheets.length; i++) ImageBank.itemSheets[i] = blank(128, 128);
        TileBackground.tileImage = blank(40, 96);
    }

    static Image blank(int w, int h) {
        return Image.createRGBImage(new int[w * h], w, h, true);
    }
}
