package app.game2;

import app.cytaTro.GameCanvas;

import javax.microedition.lcdui.Graphics;

// The sky behind the menus: bands that drift slowly, one step per frame.
public final class Sky {
    private static int drift;

    public static void update() {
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
