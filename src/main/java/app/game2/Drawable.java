package app.game2;

import javax.microedition.lcdui.Graphics;

// Something GameCanvas updates and draws every frame over the scene.
public interface Drawable {
    void update();

    void draw(Graphics g);
}
