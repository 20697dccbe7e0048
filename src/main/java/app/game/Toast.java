/*
 * A floating message that rises 2 pixels per update while visible and removes itself from
 * UpgradeScreen.instance.toasts after 80 updates, so it travels 160 pixels from its start 50
 * pixels above the bottom. paint draws the text centred at its position plus the shared Offsets;
 * with a target Gear it also draws that item's icon on a framed square 17 pixels lower.
 */
package app.game;

import app.selnoVo.MainCanvas;

import javax.microedition.lcdui.Graphics;

public final class Toast {
    private String text;
    private Gear target;
    /**
     * Counts visible updates; removal happens when it reaches 80.
     */
    private int timer;
    private int x;
    private int y;
    /**
     * Defaults to false, so a new toast neither moves nor draws until this is set.
     */
    public boolean visible;

    public Toast(final String text, final Gear target) {
        this.timer = 0;
        this.text = text;
        this.target = target;
        this.x = MainCanvas.screenWidth / 2;
        this.y = MainCanvas.screenHeight - 50;
    }

    public final void paint(final Graphics graphics) {
        if (this.visible) {
            if (this.target == null) {
                Fonts.toastFont.drawString(graphics, this.text, this.x + Offsets.offsetX, this.y + Offsets.offsetY, 3);
            }
            if (this.target != null) {
                Fonts.toastFont.drawString(graphics, this.text, this.x + Offsets.offsetX, this.y + Offsets.offsetY, 3);
                // The icon's left edge sits at the screen's horizontal centre, not at the toast's
                // x.
                final int iconX = MainCanvas.screenWidth / 2 + Offsets.offsetX;
                final int iconY = this.y + Offsets.offsetY + 17;
                graphics.setColor(4156571);
                graphics.fillRoundRect(iconX - 2, iconY - 2, 20, 20, 4, 4);
                graphics.setColor(16774532);
                graphics.fillRect(iconX - 1, iconY - 1, 18, 18);
                this.target.drawIcon(graphics, iconX, iconY);
            }
        }
    }

    public final void update() {
        if (this.visible) {
            ++this.timer;
            this.y -= 2;
            if (this.timer == 80) {
                this.timer = 0;
                UpgradeScreen.instance.toasts.removeElement(this);
            }
        }
    }
}
