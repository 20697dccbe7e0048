/*
 * Works as a modal message box. show stores the three commands and wraps the text to the screen
 * width less 40. update runs the action of at most one pressed command per frame. paint centres
 * the wrapped lines in a panel and uses a temporary UiRenderer to draw the command bar.
 */
package game;

import game.selnoVo.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Message box with up to three buttons (left soft key, fire, right soft key); any may be null.
 */
public final class DialogManager extends Screen {
    private Vector lines = new Vector();
    private MenuItem left;
    private MenuItem center;
    private MenuItem right;

    public final void show(String text, MenuItem left, MenuItem center, MenuItem right) {
        this.left = left;
        this.center = center;
        this.right = right;
        // The 40 px allow for the 10 px panel margin on each side plus inner padding.
        this.lines = wrap(text, GameCanvas.screenWidth - 40);
    }

    public final void update() {
        // A copy of the key state is taken before the check and handed to consume afterwards.
        boolean[] seen = GameCanvas.keysPressed.clone();
        MenuItem pressed = null;
        // At most one command fires per frame. Left wins over right, and right wins over fire.
        if (GameCanvas.keysPressed[12] || isButtonPressed((byte) 0)) {
            pressed = this.left;
        } else if (GameCanvas.keysPressed[13] || isButtonPressed((byte) 1)) {
            pressed = this.right;
        } else if (GameCanvas.keysPressed[5] || isButtonPressed((byte) 2)) {
            pressed = this.center;
        }
        consume(seen);
        // A missing command, or one without an action, does nothing.
        if (pressed != null && pressed.action != null) {
            pressed.action.update();
        }
    }

    public final void paint(Graphics g) {
        // Cancels any translation left by the scene, so the box is drawn in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int lineH = TextRenderer.font.getHeight() + 2;
        // The height is the line count times the line height plus 8 px above and below. For
        // example, 3 lines with a 12 px font give 3 * 14 + 16 = 58.
        int h = this.lines.size() * lineH + 16;
        int y = GameCanvas.centerY - h / 2;
        drawPanel(10, y, GameCanvas.screenWidth - 20, h, g);
        for (int i = 0; i < this.lines.size(); i++) {
            TextRenderer.font.drawString(g, (String) this.lines.elementAt(i), GameCanvas.centerX, y + 8 + i * lineH, 2);
        }
        // Reuses UiRenderer's command bar drawing with this box's three commands.
        UiRenderer bar = new UiRenderer();
        bar.leftCommand = this.left;
        bar.centerCommand = this.center;
        bar.rightCommand = this.right;
        bar.drawCommands(g);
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
            // A line only breaks when it already holds text, so a single word wider than the limit
            // stays alone on its own line.
            if (line.length() > 0 && TextRenderer.font.stringWidth(next) > width) {
                out.addElement(line);
                line = word;
            } else {
                line = next;
            }
            // Skips the space. Two spaces in a row give an empty word.
            start = end + 1;
        }
        // The last line is always added, so empty text gives one empty line.
        out.addElement(line);
        return out;
    }
}
