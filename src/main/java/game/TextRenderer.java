/*
 * init builds five styles of the system font, with several static names sharing one instance, and
 * it must run before any of the statics is used. Each drawString call sets the font and colour on
 * the Graphics first, so one renderer's settings never carry over to the next draw.
 */
package game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A device font with its colour. Anchors: 0 left, 1 right, 2 centred across, 3 centred both ways.
 */
public final class TextRenderer {
    public static TextRenderer font, menuFont, countFont, levelFont, titleFont, smallFont, normal, normalFont, defaultFont, floatingFont;
    private final Font face;
    private final int color;

    private TextRenderer(int style, int size, int color) {
        this.face = Font.getFont(Font.FACE_SYSTEM, style, size);
        this.color = color;
    }

    public static void init() {
        font = menuFont = normal = normalFont = new TextRenderer(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0x1a3858);
        titleFont = levelFont = new TextRenderer(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0x1a3858);
        smallFont = defaultFont = new TextRenderer(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x1a3858);
        countFont = new TextRenderer(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xffffff);
        floatingFont = new TextRenderer(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xffdb49);
    }

    public void drawString(Graphics g, String text, int x, int y, int anchor) {
        // A null text draws nothing, and stringWidth counts it as 0 wide.
        if (text == null) return;
        g.setFont(this.face);
        g.setColor(this.color);
        // Anchor 3 moves the top up by half the font height and then centres across; with a
        // 16-pixel font and y = 100, the text's top is at 92.
        if (anchor == 3) y -= this.face.getHeight() / 2;
        // Anchors 2 and 3 both centre across, 1 aligns right, and any other value aligns left.
        g.drawString(text, x, y, Graphics.TOP | (anchor == 1 ? Graphics.RIGHT : anchor >= 2 ? Graphics.HCENTER : Graphics.LEFT));
    }

    public int stringWidth(String text) {
        return text == null ? 0 : this.face.stringWidth(text);
    }

    public int getHeight() {
        return this.face.getHeight();
    }
}
