/*
 * Fills the whole screen with one flat blue, the first layer BattleScreen paints in battle.
 */
package app.game3;

import game.cytaTro.MainCanvas;

import javax.microedition.lcdui.Graphics;

public final class Background {
    public static void draw(Graphics g) {
        g.setColor(0x6fa8dc);
        g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
    }
}
