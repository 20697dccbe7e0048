package game;

import game.selnoVo.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Something GameCanvas updates and paints every frame over the scene. The statics are the sky
 * behind the menus: bands that drift slowly, one step per frame.
 */
public abstract class Overlay {
    private static int drift;

    public abstract void update();

    public abstract void paint(Graphics g);

    public static void reset() {
        drift = (drift + 1) % (GameCanvas.screenHeight * 4);
    }

    public static void draw(Graphics g) {
        int band = GameCanvas.screenHeight / 8;
        for (int i = 0; i < 8; i++) {
            g.setColor(0x6fa8dc + i * 0x040404);
            g.fillRect(0, i * band + drift / 4 % band - band, GameCanvas.screenWidth, band);
        }
    }
}
