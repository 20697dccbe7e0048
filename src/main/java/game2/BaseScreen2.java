package game2;

import game.vellaRo.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the popup grid screens: a framed panel with a title, drawn over the scene it was opened
 * from. Back returns to that scene.
 */
public class BaseScreen2 extends BaseScreen {
    public int x;
    public int y;
    public int width;
    public int height;
    public int gap;
    public String title;
    public boolean needsRedraw;
    private BaseScreen parent;
    private final MenuItem back = new MenuItem(Strings.getBackLabel(), new ShowPanelAction(this));

    public void initLayout() {
        this.width = 248;
        if (this.y < 0) this.y = 0;
        if (this.height > GameCanvas.screenHeight - barHeight - this.y) this.height = GameCanvas.screenHeight - barHeight - this.y;
    }

    public void onActivate(BaseScreen parent) {
        this.parent = parent;
        this.leftCommand = this.back;
        onShow();
    }

    // Back to the scene this screen was opened from.
    public void close() {
        this.parent.onShow();
    }

    public void paint(Graphics g) {
        if (this.parent != null) this.parent.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        drawBox(this.x, this.y, this.width, this.height, g);
        FontRenderer.titleFont.drawString(g, this.title, GameCanvas.halfWidth, this.y + 4, 2);
    }
}
