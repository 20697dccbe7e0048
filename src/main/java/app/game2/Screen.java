package app.game2;

import app.cytaTro.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the popup grid screens: a framed panel with a title, drawn over the scene it was opened
 * from. Back returns to that scene.
 */
public class Screen extends Dialog {
    public int x;
    public int y;
    public int width;
    public int height;
    public int spacing;
    public String title;
    public boolean menuVisible;
    private Dialog parent;
    private final MenuItem back = new MenuItem(Strings.backLabel(), new InventoryBackAction(this));

    public void init() {
        this.width = 248;
        if (this.y < 0) this.y = 0;
        if (this.height > GameCanvas.screenHeight - commandBarHeight - this.y) this.height = GameCanvas.screenHeight - commandBarHeight - this.y;
    }

    public void onPopped(Dialog parent) {
        this.parent = parent;
        this.leftCommand = this.back;
        show();
    }

    // Back to the scene this screen was opened from.
    public void close() {
        this.parent.show();
    }

    public void paint(Graphics g) {
        if (this.parent != null) this.parent.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        drawFrame(this.x, this.y, this.width, this.height, g);
        Fonts.titleFont.drawString(g, this.title, GameCanvas.halfWidth, this.y + 4, 2);
    }
}
