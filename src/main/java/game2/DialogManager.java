/*
 * Holds one message and its buttons: show wraps the text to the screen width less 40 and keeps the
 * buttons, update runs the pressed one, and paint draws a centred box with the buttons on the soft
 * bar.
 */
package game2;

import game.vellaRo.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Message box with up to three buttons (left soft key, fire, right soft key); any may be null.
 */
public final class DialogManager extends ActiveDialog {
    private Vector lines = new Vector();
    private MenuItem left;
    private MenuItem center;
    private MenuItem right;

    public final void show(String text, MenuItem left, MenuItem center, MenuItem right) {
        this.left = left;
        this.center = center;
        this.right = right;
        this.lines = wrap(text, GameCanvas.screenWidth - 40);
    }

    public final void update() {
        // Keys are consumed before the command runs, so a dialog the command opens does not see
        // this same press.
        boolean[] seen = GameCanvas.keyDownState.clone();
        MenuItem pressed = null;
        // Left wins over right and right over fire when several are pressed at once.
        if (GameCanvas.keyDownState[12] || BaseScreen.isKeyHeld((byte) 0)) {
            pressed = this.left;
        } else if (GameCanvas.keyDownState[13] || BaseScreen.isKeyHeld((byte) 1)) {
            pressed = this.right;
        } else if (GameCanvas.keyDownState[5] || BaseScreen.isKeyHeld((byte) 2)) {
            pressed = this.center;
        }
        BaseScreen.consume(seen);
        if (pressed != null && pressed.command != null) {
            pressed.command.execute();
        }
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int lineH = FontRenderer.font.getHeight() + 2;
        // Each line takes the font height plus 2, with 8 pixels of padding above and below: three
        // lines of a 12-pixel font give 58.
        int h = this.lines.size() * lineH + 16;
        int y = GameCanvas.halfHeight - h / 2;
        BaseScreen.drawBox(10, y, GameCanvas.screenWidth - 20, h, g);
        for (int i = 0; i < this.lines.size(); i++) {
            FontRenderer.font.drawString(g, (String) this.lines.elementAt(i), GameCanvas.halfWidth, y + 8 + i * lineH, 2);
        }
        // A throwaway BaseScreen draws the soft bar, so the buttons sit where the keys and taps
        // read them.
        BaseScreen bar = new BaseScreen();
        bar.leftCommand = this.left;
        bar.centerCommand = this.center;
        bar.rightCommand = this.right;
        bar.paintMenuBar(g);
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
            // A word starts a new line only when the current line has text, so one word wider than
            // width stays alone on its line.
            if (line.length() > 0 && FontRenderer.font.measure(next) > width) {
                out.addElement(line);
                line = word;
            } else {
                line = next;
            }
            // start skips the space; two spaces in a row give an empty word, joined on with a
            // space.
            start = end + 1;
        }
        // The last line is always added, so empty text gives one empty line.
        out.addElement(line);
        return out;
    }
}
