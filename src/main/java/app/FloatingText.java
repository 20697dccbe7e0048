/*
 * Floating label drawn at the horizontal centre of the screen that rises two pixels per update
 * while visible, and removes itself from ScreenRegistry's floating text list after 80 updates.
 * With a GemItem attached, paint also draws that item's badge in a framed box 17 pixels below the
 * text. The text and the icon both follow the ScreenShake offsets. The visible flag starts false,
 * so the label neither draws nor moves until a caller sets it.
 */
package app;

import app.vellaRo.MainCanvas;

import javax.microedition.lcdui.Graphics;

public final class FloatingText {

    private String text;
    private GemItem centerLine;
    private int spriteX;
    private int centerY;
    private int ticks;
    public boolean visible;

    public FloatingText(String text, GemItem item) {
        this.ticks = 0;
        this.text = text;
        this.centerLine = item;
        // The label starts 50 pixels above the bottom edge.
        this.spriteX = MainCanvas.screenWidth / 2;
        this.centerY = MainCanvas.screenHeight - 50;
    }

    public final void paint(Graphics graphics) {
        if (this.visible) {
            if (this.centerLine == null) {
                FontRenderer.effectFont.drawString(graphics, this.text, this.spriteX + ScreenShake.offsetX, this.centerY + ScreenShake.offsetY, 3);
            }

            if (this.centerLine != null) {
                FontRenderer.effectFont.drawString(graphics, this.text, this.spriteX + ScreenShake.offsetX, this.centerY + ScreenShake.offsetY, 3);
                int iconX = MainCanvas.screenWidth / 2 + ScreenShake.offsetX;
                int iconY = this.centerY + ScreenShake.offsetY + 17;
                graphics.setColor(4156571);
                graphics.fillRoundRect(iconX - 2, iconY - 2, 20, 20, 4, 4);
                graphics.setColor(16774532);
                graphics.fillRect(iconX - 1, iconY - 1, 18, 18);
                this.centerLine.drawBadge(graphics, iconX, iconY);
            }

        }
    }

    public final void update() {
        if (this.visible) {
            ++this.ticks;
            this.centerY -= 2;
            // At 80 ticks the label has risen 160 pixels; ticks is reset before the label leaves
            // the list.
            if (this.ticks == 80) {
                this.ticks = 0;
                ScreenRegistry.instance.floatingTexts.removeElement(this);
            }

        }
    }

}
