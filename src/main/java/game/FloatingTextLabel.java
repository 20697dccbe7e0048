/*
 * Text label, with an optional item badge, that starts centred 50 pixels above the screen bottom
 * and drifts upward while visible. Its visible flag starts false, so nothing draws or moves until
 * it is set. draw adds the global shake offset to every position. tick removes the label from
 * UpgradeScreen's floating label list.
 */
package game;

import game.selnoVo.GameCanvas;

import javax.microedition.lcdui.Graphics;

public final class FloatingTextLabel {
    private String text;
    private ItemStats item;
    private int centerX;
    private int y;
    private int age;
    public boolean visible;

    public FloatingTextLabel(final String text, final ItemStats item) {
        this.age = 0;
        this.text = text;
        this.item = item;
        this.centerX = GameCanvas.screenWidth / 2;
        this.y = GameCanvas.screenHeight - 50;
    }

    public final void draw(final Graphics graphics) {
        if (this.visible) {
            if (this.item == null) {
                TextRenderer.floatingFont.drawString(graphics, this.text, this.centerX + ShakeOffset.x, this.y + ShakeOffset.y, 3);
            }
            // With an item, the badge is drawn 17 pixels below the text, on a 20-pixel rounded
            // frame with a filled 18-pixel square inside it. The badge's x comes from the current
            // screen width, not from centerX.
            if (this.item != null) {
                TextRenderer.floatingFont.drawString(graphics, this.text, this.centerX + ShakeOffset.x, this.y + ShakeOffset.y, 3);
                final int n = GameCanvas.screenWidth / 2 + ShakeOffset.x;
                final int n2 = this.y + ShakeOffset.y + 17;
                graphics.setColor(4156571);
                graphics.fillRoundRect(n - 2, n2 - 2, 20, 20, 4, 4);
                graphics.setColor(16774532);
                graphics.fillRect(n - 1, n2 - 1, 16 + 2, 16 + 2);
                this.item.drawBadge(graphics, n, n2);
            }
        }
    }

    public final void tick() {
        if (this.visible) {
            ++this.age;
            this.y -= 2;
            // At 2 pixels per tick, 80 ticks lift the label 160 pixels before it is removed. The
            // age reset lets a re-added label start its count again.
            if (this.age == 80) {
                this.age = 0;
                UpgradeScreen.instance.floatingLabels.removeElement(this);
            }
        }
    }
}
