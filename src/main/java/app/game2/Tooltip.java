/*
 * Floating text drawn near the bottom centre of the screen, offset by the screen shake. It can
 * show an item's badges below the text. Each update moves it up and ages it, and it removes itself
 * from the floating text list once old enough.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

import app.cytaTro.GameCanvas;

public final class Tooltip {

	private String text;

	private Item entry;

	private int anchorX;
	private int anchorY;

	/**
	 * Counts updates while visible; it resets when the tooltip removes itself.
	 */
	private int age = 0;

	public boolean visible;

	public Tooltip(String text, Item entry) {
		this.text = text;
		this.entry = entry;
		// Starts at the horizontal centre, 50 pixels above the bottom edge.
		this.anchorX = GameCanvas.screenWidth / 2;
		this.anchorY = GameCanvas.screenHeight - 50;
	}

	public final void draw(Graphics g) {
		if (visible) {
			if (entry == null) {
				Fonts.tooltipFont.drawString(g, text, anchorX + ScreenShake.offsetX, anchorY + ScreenShake.offsetY, 3);
			}
			if (entry != null) {
				Fonts.tooltipFont.drawString(g, text, anchorX + ScreenShake.offsetX, anchorY + ScreenShake.offsetY, 3);
				// The badge box is centred on screen width, matching anchorX, which never changes.
				int posX = GameCanvas.screenWidth / 2 + ScreenShake.offsetX;
				int posY = anchorY + ScreenShake.offsetY + 17;
				g.setColor(0x3F6C9B);
				// A 20x20 rounded frame surrounds an 18x18 fill, giving a 1-pixel border around
				// the badges.
				g.fillRoundRect(posX - 2, posY - 2, 20, 20, 4, 4);
				g.setColor(0xFFF584);
				g.fillRect(posX - 1, posY - 1, 18, 18);
				entry.drawBadges(g, posX, posY);
			}
		}
	}

	public final void update() {
		if (visible) {
			age++;
			// Rises 2 pixels per update, so 160 pixels over the 80 updates before removal.
			anchorY -= 2;
			if (age == 80) {
				age = 0;
				Assets.instance.floatingTexts.removeElement(this);
			}
		}
	}

}
