package app;

import javax.microedition.lcdui.Graphics;

/**
 * A modal dialog over the scene (MainCanvas.activeOverlay): it takes the input step while open.
 */
public abstract class Overlay {
    public abstract void update();

    public abstract void paint(Graphics g);

    public void keyPressed(int key) {
    }
}
