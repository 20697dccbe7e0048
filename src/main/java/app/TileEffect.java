package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A spark of the battle: type 1 a puff where something appears, 7 a piece of a burst. It adds
 * itself to the list and drops out after its life.
 */
public final class TileEffect {
    public static Vector effects = new Vector();
    private int x;
    private int y;
    private final byte type;
    private int life = 12;

    public TileEffect(int x, int y, byte type) {
        this.x = x;
        this.y = y;
        this.type = type;
        effects.addElement(this);
    }

    public final void update() {
        this.y -= this.type == 7 ? 2 : 1;
        if (--this.life <= 0) effects.removeElement(this);
    }

    public final void paint(Graphics g) {
        g.setColor(this.type == 7 ? 0xff8c16 : 0xffffff);
        g.fillRect(this.x + ScreenShake.offsetX - 1, this.y + ScreenShake.offsetY - 1, 3, 3);
    }
}
