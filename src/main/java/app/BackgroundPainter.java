/*
 * Fills the whole screen with flat sky blue, the base under lists and battles.
 */
package app;

import app.vellaRo.MainCanvas;

import javax.microedition.lcdui.Graphics;

public final class BackgroundPainter {
    public static void drawBackground(Graphics g) {
        g.setColor(0x6fa8dc);
        g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
    }
}
