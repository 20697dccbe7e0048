package game;

import game.selnoVo.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the popup grid screens: a framed panel with a title, drawn over the scene it was opened
 * from; back returns to that scene. The dialogs (GameCanvas.activeScreen) are screens too: while
 * one is open it takes the input step in update.
 */
public class Screen extends UiRenderer {
    public int x;
    public int y;
    public int width;
    public int height;
    public int margin;
    public String title;
    public boolean dismissed;
    private UiRenderer parent;
    private final MenuItem back = new MenuItem(Strings.backLabel(), new BackAction(this));

    public void initLayout() {
        this.width = 248;
        if (this.y < 0) this.y = 0;
        if (this.height > GameCanvas.screenHeight - barHeight - this.y) this.height = GameCanvas.screenHeight - barHeight - this.y;
    }

    public void onEnter(UiRenderer parent) {
        this.parent = parent;
        this.leftCommand = this.back;
        onEnter();
    }

    // Back to the scene this screen was opened from.
    public void close() {
        this.parent.onEnter();
    }

    public void keyPressed(int key) {
    }

    public void paint(Graphics g) {
        if (this.parent != null) this.parent.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        drawPanel(this.x, this.y, this.width, this.height, g);
        TextRenderer.titleFont.drawString(g, this.title, GameCanvas.centerX, this.y + 4, 2);
    }
}
