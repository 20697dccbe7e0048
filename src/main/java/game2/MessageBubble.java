/*
 * Floating text notice, optionally with an item icon, that GameScreen keeps in its bubbles list.
 * paint draws it at the bottom centre, shifted by the Layout offsets. While visible, update raises
 * it two pixels per frame and removes it from the list on the 80th frame.
 */
package game2;

import game.vellaRo.GameCanvas;

import javax.microedition.lcdui.Graphics;

public final class MessageBubble {
    private String text;
    private ItemStats item;
    private int x;
    private int y;
    private int frame = 0;
    public boolean visible;

    public MessageBubble(String text, ItemStats item) {
        this.text = text;
        this.item = item;
        this.x = GameCanvas.screenWidth / 2;
        this.y = GameCanvas.screenHeight - 50;
    }

    public final void paint(Graphics graphics) {
        if (this.visible) {
            // The text is drawn in both cases; an item adds a framed icon 17 pixels below it,
            // centred on the screen.
            if (this.item == null) {
                FontRenderer.bubbleFont.drawString(graphics, this.text, this.x + Layout.offsetX, this.y + Layout.offsetY, 3);
            }
            if (this.item != null) {
                FontRenderer.bubbleFont.drawString(graphics, this.text, this.x + Layout.offsetX, this.y + Layout.offsetY, 3);
                int iconX = GameCanvas.screenWidth / 2 + Layout.offsetX;
                int iconY = this.y + Layout.offsetY + 17;
                graphics.setColor(4156571);
                graphics.fillRoundRect(iconX - 2, iconY - 2, 20, 20, 4, 4);
                graphics.setColor(16774532);
                graphics.fillRect(iconX - 1, iconY - 1, 18, 18);
                this.item.drawBadges(graphics, iconX, iconY);
            }
        }
    }

    public final void update() {
        if (this.visible) {
            this.frame++;
            this.y -= 2;
            // the bubble floats up and is removed after 80 frames
            if (this.frame == 80) {
                this.frame = 0;
                GameScreen.instance.bubbles.removeElement(this);
            }
        }
    }
}
