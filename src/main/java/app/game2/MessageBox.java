package app.game2;

import javax.microedition.lcdui.Graphics;

/**
 * A modal dialog over the scene (GameCanvas.currentDialog): it takes the input step while open.
 */
public abstract class MessageBox {
    public abstract void update();

    public abstract void draw(Graphics g);

    public void handleKey(int key) {
    }
}
