package app.game3;

import game.cytaTro.TerrainMidlet;

import javax.microedition.lcdui.Image;

/**
 * The platform set-up that comes first: fonts, the stored volume, and the images. The packed image
 * archives are not part of this tree, so every image is a blank placeholder of its size.
 */
public final class Bootstrap {
    public static Bootstrap instance = new Bootstrap();

    public void init() {
        Fonts.init();
        int volume = MathUtil.loadByte("sound");
        if (volume >= 0) {
            TerrainMidlet.setVolume(volume);
            Sound.setVolume(volume);
        }
        Icons.itemSheet = blank(16, 16 * 32);
        Game.iconSheet = blank(18, 17 * 8);
        Game.bonusIconImage = blank(12, 12);
        BattleScreen.tileImage = blank(32, 62);
        for (int i = 0; i < BattleScreen.icons.length; i++) BattleScreen.icons[i] = blank(13, 11);
        for (int i = 0; i < GearCatalogue.sheets.length; i++) GearCatalogue.sheets[i] = blank(128, 128);
        TiledBackground.image = blank(40, 96);
    }

    static Image blank(int w, int h) {
        return Image.createRGBImage(new int[w * h], w, h, true);
    }
}
