package app.game3;

import game.cytaTro.MainCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the popup grid screens: a framed panel with a title, drawn over the screen it was opened
 * from. Back returns to that screen.
 */
public class Screen extends Menu {
    public int x;
    public int y;
    public int width;
    public int height;
    public int padding;
    public String title;
    public boolean needsRefresh;
    private final MenuItem back = new MenuItem(Strings.backLabel(), new EquipBackAction(this));

    public void initLayout() {
        this.width = 248;
        if (this.y < 0) this.y = 0;
        if (this.height > MainCanvas.screenHeight - footerHeight - this.y) this.height = MainCanvas.screenHeight - footerHeight - this.y;
    }

    public void onEnter(Menu parent) {
        this.parent = parent;
        this.leftCommand = this.back;
        onShow();
    }

    // Back to the screen this one was opened from.
    public void close() {
        this.parent.onShow();
    }

    public void onPaint(Graphics g) {
        if (this.parent != null) this.parent.onPaint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        drawFrame(this.x, this.y, this.width, this.height, g);
        Fonts.titleFont.drawString(g, this.title, MainCanvas.halfWidth, this.y + 4, 2);
    }
}
