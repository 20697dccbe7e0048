/*
 * Lays out a message as wrapped lines in a centred frame, maps the soft keys and fire to its three
 * buttons, and runs the chosen button's action during update.
 */
package app.game3;

import game.cytaTro.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Message box with up to three buttons (left soft key, fire, right soft key); any may be null.
 */
public final class DialogBox extends DialogBase {
    private Vector lines = new Vector();
    private MenuItem left;
    private MenuItem center;
    private MenuItem right;

    public final void show(String text, MenuItem left, MenuItem center, MenuItem right) {
        this.left = left;
        this.center = center;
        this.right = right;
        // Wraps to the screen width less 40, leaving room inside the frame drawn 10 pixels in from
        // each edge.
        this.lines = wrap(text, MainCanvas.screenWidth - 40);
    }

    public final void update() {
        boolean[] seen = (boolean[]) MainCanvas.keyDown.clone();
        MenuItem pressed = null;
        // Left is checked before right and right before fire, so when several are down only the
        // first in that order counts.
        if (MainCanvas.keyDown[12] || Menu.isKeyPressed((byte) 0)) {
            pressed = this.left;
        } else if (MainCanvas.keyDown[13] || Menu.isKeyPressed((byte) 1)) {
            pressed = this.right;
        } else if (MainCanvas.keyDown[5] || Menu.isKeyPressed((byte) 2)) {
            pressed = this.center;
        }
        Menu.consume(seen);
        // A missing button, or one without an action, does nothing.
        if (pressed != null && pressed.action != null) {
            pressed.action.perform();
        }
    }

    public final void paint(Graphics g) {
        // Drops any translation left by the screen so the dialog is placed in absolute screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        int lineH = Fonts.menuFont.getHeight() + 2;
        // Lines plus 8 pixels of padding above and below; three lines of a 14-pixel font give
        // 3*16+16=64.
        int h = this.lines.size() * lineH + 16;
        int y = MainCanvas.halfHeight - h / 2;
        Menu.drawFrame(10, y, MainCanvas.screenWidth - 20, h, g);
        for (int i = 0; i < this.lines.size(); i++) {
            Fonts.menuFont.drawString(g, (String) this.lines.elementAt(i), MainCanvas.halfWidth, y + 8 + i * lineH, 2);
        }
        // A temporary Menu is made only to reuse its soft-key panel drawing for the three buttons.
        Menu bar = new Menu();
        bar.leftCommand = this.left;
        bar.centerCommand = this.center;
        bar.rightCommand = this.right;
        bar.drawPanel(g);
    }

    // Splits the text into lines no wider than width, at spaces where possible.
    static Vector wrap(String text, int width) {
        Vector out = new Vector();
        String line = "";
        int start = 0;
        // Each pass takes the next space-separated word; a word wider than width alone is still
        // kept whole on its own line.
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) end = text.length();
            String word = text.substring(start, end);
            String next = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && Fonts.menuFont.stringWidth(next) > width) {
                out.addElement(line);
                line = word;
            } else {
                line = next;
            }
            // Steps past the space; after the last word start exceeds the length, ending the loop.
            start = end + 1;
        }
        // The last line is always added, so empty text gives one empty line.
        out.addElement(line);
        return out;
    }
}
