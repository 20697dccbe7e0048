package app.game2;

import app.cytaTro.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Background {
    // The bar over the gear catalogue, from the equipdata2 table.
    public static Image image;

    public static void drawBackground(Graphics g) {
        g.setColor(0x6fa8dc);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }
}
