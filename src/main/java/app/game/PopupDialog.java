/*
 * Wraps a text to the screen width and draws it centred in a frame, with the soft key labels of
 * its three buttons. update runs the action of whichever button is pressed, and show must be
 * called before paint so the lines and buttons are set.
 */
package app.game;

import app.selnoVo.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Message box with up to three buttons (left soft key, fire, right soft key); any may be null.
 */
public final class PopupDialog extends Overlay {
    private Vector lines = new Vector();
    private MenuItem left;
    private MenuItem center;
    private MenuItem right;

    public final void show(String text, MenuItem left, MenuItem center, MenuItem right) {
        this.left = left;
        this.center = center;
        this.right = right;
        // The 40 px margin leaves room inside the frame, which is drawn 10 px in from each side.
        this.lines = wrap(text, MainCanvas.screenWidth - 40);
    }

    public final void update() {
        // A copy of the key states is taken before the checks and handed to Scene.consume
        // afterwards.
        boolean[] seen = MainCanvas.keyDown.clone();
        MenuItem pressed = null;
        // Only one button fires per update. The left key is checked first, then the right, then
        // fire.
        if (MainCanvas.keyDown[12] || Scene.isCommandPressed((byte) 0)) {
            pressed = this.left;
        } else if (MainCanvas.keyDown[13] || Scene.isCommandPressed((byte) 1)) {
            pressed = this.right;
        } else if (MainCanvas.keyDown[5] || Scene.isCommandPressed((byte) 2)) {
            pressed = this.center;
        }
        Scene.consume(seen);
        // A null button, or one without an action, does nothing.
        if (pressed != null && pressed.action != null) {
            pressed.action.run();
        }
    }

    public final void paint(Graphics g) {
        // The translation is reset to the origin, so any offset of the scene does not move the
        // dialog.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        int lineH = Fonts.font.getHeight() + 2;
        // The height is the line count times the line height plus 16. For example, 3 lines with a
        // 14 px font give 3 × 16 + 16 = 64.
        int h = this.lines.size() * lineH + 16;
        int y = MainCanvas.centerY - h / 2;
        Scene.drawFrame(10, y, MainCanvas.screenWidth - 20, h, g);
        for (int i = 0; i < this.lines.size(); i++) {
            Fonts.font.drawString(g, (String) this.lines.elementAt(i), MainCanvas.centerX, y + 8 + i * lineH, 2);
        }
        // A throwaway Scene holds the three buttons only so its paintCommands can draw their
        // labels.
        Scene bar = new Scene();
        bar.leftCommand = this.left;
        bar.centerCommand = this.center;
        bar.rightCommand = this.right;
        bar.paintCommands(g);
    }

    // Splits the text into lines no wider than width, at spaces where possible.
    static Vector wrap(String text, int width) {
        Vector out = new Vector();
        String line = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) end = text.length();
            String word = text.substring(start, end);
            String next = line.length() == 0 ? word : line + " " + word;
            // The first word of a line is always kept, so a word wider than width takes a line of
            // its own.
            if (line.length() > 0 && Fonts.font.stringWidth(next) > width) {
                out.addElement(line);
                line = word;
            } else {
                line = next;
            }
            // Skipping one past the space means two spaces in a row produce an empty word.
            start = end + 1;
        }
        // The last line is added even when it is empty, so an empty text gives one empty line.
        out.addElement(line);
        return out;
    }
}
