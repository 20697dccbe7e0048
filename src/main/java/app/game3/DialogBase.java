package app.game3;

import javax.microedition.lcdui.Graphics;

/**
 * A modal dialog over the screen (MainCanvas.activeDialog): it takes the input step while open.
 */
public abstract class DialogBase {
    public abstract void update();

    public abstract void paint(Graphics g);

    public void onKey(int key) {
    }
}
