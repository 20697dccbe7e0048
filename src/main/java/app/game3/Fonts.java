/*
 * Builds the shared font slots in init, several names sharing one instance, and draws or measures
 * text with a system font and a fixed colour.
 */
package app.game3;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A device font with its colour. Anchors: 0 left, 1 right, 2 centred across, 3 centred both ways.
 */
public final class Fonts {
    /**
     * All null until init runs; slots assigned in one chain refer to the same object.
     */
    public static Fonts font, menuFont, centerFont, large, small, normal, titleFont, bodyFont, smallFont, labelFont, headingFont, stackFont, badgeFont, toastFont;
    private final Font face;
    private final int color;

    private Fonts(int style, int size, int color) {
        this.face = Font.getFont(Font.FACE_SYSTEM, style, size);
        this.color = color;
    }

    public static void init() {
        menuFont = centerFont = small = normal = labelFont = new Fonts(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0x1a3858);
        large = titleFont = headingFont = badgeFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0x1a3858);
        font = bodyFont = smallFont = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x1a3858);
        stackFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xffffff);
        toastFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xffdb49);
    }

    public void drawString(Graphics g, String text, int x, int y, int anchor) {
        if (text == null) return;
        g.setFont(this.face);
        g.setColor(this.color);
        // Anchor 3 moves y up half a line, so y names the text's vertical middle; other anchors
        // keep y as the top.
        if (anchor == 3) y -= this.face.getHeight() / 2;
        // Anchors 2 and 3 map to HCENTER, 1 to RIGHT, anything else, negatives included, to LEFT.
        g.drawString(text, x, y, Graphics.TOP | (anchor == 1 ? Graphics.RIGHT : anchor >= 2 ? Graphics.HCENTER : Graphics.LEFT));
    }

    public int stringWidth(String text) {
        // Null measures 0, matching drawString, which draws nothing for null.
        return text == null ? 0 : this.face.stringWidth(text);
    }

    public int getHeight() {
        return this.face.getHeight();
    }
}
