package app;

import app.vellaRo.MainCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the popup grid screens: a framed panel with a title, drawn over the scene it was opened
 * from. Back returns to that scene.
 */
public class BaseScreen extends Dialog {
    public int x;
    public int y;
    public int width;
    public int height;
    public int padding;
    public String title;
    public boolean active;
    private Dialog parent;
    private final MenuItem back = new MenuItem(StatLabels.backLabel(), new ScreenBackAction(this));

    public void initLayout() {
        this.width = 248;
        if (this.y < 0) this.y = 0;
        if (this.height > MainCanvas.screenHeight - footerHeight - this.y) this.height = MainCanvas.screenHeight - footerHeight - this.y;
    }

    public void onEnter(Dialog parent) {
        this.parent = parent;
        this.menuLeft = this.back;
        onResume();
    }

    // Back to the scene this screen was opened from.
    public void close() {
        this.parent.onResume();
    }

    public void paint(Graphics g) {
        if (this.parent != null) this.parent.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        drawFrame(this.x, this.y, this.width, this.height, g);
        FontRenderer.titleFont.drawString(g, this.title, MainCanvas.centerX, this.y + 4, 2);
    }
}
