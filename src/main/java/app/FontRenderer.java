/*
 * Wraps a system font and a fixed colour so that text can be drawn or measured with one call. init
 * must run once before any of the shared static renderers is used, because they start out null.
 * Several names share one instance, so the thirteen names come down to five distinct renderers.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A device font with its colour. Anchors: 0 left, 1 right, 2 centred across, 3 centred both ways.
 */
public final class FontRenderer {
    public static FontRenderer regular, small, smallFont, body, label, header, title, titleFont, largeFont, mediumFont, effectFont, countFont, labelFont;
    private final Font face;
    private final int color;

    private FontRenderer(int style, int size, int color) {
        this.face = Font.getFont(Font.FACE_SYSTEM, style, size);
        this.color = color;
    }

    public static void init() {
        // Chained assignment gives all of these names the same instance.
        regular = label = largeFont = new FontRenderer(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0x1a3858);
        titleFont = title = header = mediumFont = labelFont = new FontRenderer(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0x1a3858);
        small = smallFont = body = new FontRenderer(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x1a3858);
        countFont = new FontRenderer(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xffffff);
        effectFont = new FontRenderer(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xffdb49);
    }

    public void drawString(Graphics g, String text, int x, int y, int anchor) {
        if (text == null) return;
        g.setFont(this.face);
        g.setColor(this.color);
        // Anchor 3 lifts the text by half the font height so that y marks its vertical middle; a
        // 16-pixel font at y 100 draws from y 92.
        if (anchor == 3) y -= this.face.getHeight() / 2;
        // Anchors 2 and 3 both centre horizontally, and any value other than 1, 2 or 3 draws from
        // the left.
        g.drawString(text, x, y, Graphics.TOP | (anchor == 1 ? Graphics.RIGHT : anchor >= 2 ? Graphics.HCENTER : Graphics.LEFT));
    }

    public int stringWidth(String text) {
        // Null measures as zero width, matching drawString, which draws nothing for null.
        return text == null ? 0 : this.face.stringWidth(text);
    }

    public int getHeight() {
        return this.face.getHeight();
    }
}
