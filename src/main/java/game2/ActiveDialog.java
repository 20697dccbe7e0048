package game2;

import javax.microedition.lcdui.Graphics;

/**
 * A modal dialog over the scene (GameCanvas.activeDialog): it takes the input step while open.
 */
public abstract class ActiveDialog {
    public abstract void update();

    public abstract void paint(Graphics g);

    public void handleKey(int key) {
    }
}
