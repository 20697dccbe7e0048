package app;

import app.vellaRo.MainCanvas;

import javax.microedition.lcdui.Graphics;

// The sky behind the menus: bands that drift slowly, one step per frame.
public final class Backdrop {
    private static int drift;

    public static void update() {
        drift = (drift + 1) % (MainCanvas.screenHeight * 4);
    }

    public static void paint(Graphics g) {
        int band = MainCanvas.screenHeight / 8;
        for (int i = 0; i < 8; i++) {
            g.setColor(0x6fa8dc + i * 0x040404);
            g.fillRect(0, i * band + drift / 4 % band - band, MainCanvas.screenWidth, band);
        }
    }
}
