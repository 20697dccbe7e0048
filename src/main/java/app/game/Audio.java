package app.game;

import app.selnoVo.TerrainMidlet;

import javax.microedition.lcdui.Image;

/**
 * The platform set-up that comes first: fonts, the stored volume, and the images. The packed image
 * archives are not part of this tree, so every image is a blank placeholder of its size.
 */
public final class Audio {
    public static Audio instance = new Audio();

    public void init() {
        Fonts.init();
        int volume = GameUtil.loadByte("sound");
        if (volume >= 0) {
            TerrainMidlet.setVolume(volume);
            SoundManager.setVolume(volume);
        }
        Scene.iconSheet = blank(16, 16 * 32);
        UpgradeScreen.itemIcons = blank(18, 17 * 8);
        UpgradeScreen.checkIcon = blank(12, 12);
        BattleState.bgImage = blank(32, 62);
        for (int i = 0; i < BattleState.iconImages.length; i++) BattleState.iconImages[i] = blank(13, 11);
        for (int i = 0; i < ItemImages.sheets.length; i++) ItemImages.sheets[i] = blank(128, 128);
        ScrollingBand.tileImage = blank(40, 96);
    }

    static Image blank(int w, int h) {
        return Image.createRGBImage(new int[w * h], w, h, true);
    }
}
