package app.game;

import app.selnoVo.MainCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the popup grid screens: a framed panel with a title, drawn over the scene it was opened
 * from. Back returns to that scene.
 */
public class Screen extends Scene {
    public int x;
    public int y;
    public int width;
    public int height;
    public int margin;
    public String title;
    public boolean expanded;
    private Scene parent;
    private final MenuItem back = new MenuItem(Strings.backLabel(), new ItemGridBackAction(this));

    public void setup() {
        this.width = 248;
        if (this.y < 0) this.y = 0;
        if (this.height > MainCanvas.screenHeight - softBarHeight - this.y) this.height = MainCanvas.screenHeight - softBarHeight - this.y;
    }

    public void onEnter(Scene parent) {
        this.parent = parent;
        this.leftCommand = this.back;
        onEnter();
    }

    // Back to the scene this screen was opened from.
    public void close() {
        this.parent.onEnter();
    }

    public void paint(Graphics g) {
        if (this.parent != null) this.parent.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        drawFrame(this.x, this.y, this.width, this.height, g);
        Fonts.titleFont.drawString(g, this.title, MainCanvas.centerX, this.y + 4, 2);
    }
}
