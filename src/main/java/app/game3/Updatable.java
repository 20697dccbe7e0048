package app.game3;

import javax.microedition.lcdui.Graphics;

// Something MainCanvas updates and paints every frame over the screen.
public interface Updatable {
    void update();

    void paint(Graphics g);
}
