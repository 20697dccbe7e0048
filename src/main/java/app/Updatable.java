package app;

import javax.microedition.lcdui.Graphics;

// Something MainCanvas updates and paints every frame over the scene.
public interface Updatable {
    void update();

    void paint(Graphics g);
}
