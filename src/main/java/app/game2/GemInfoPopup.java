/*
 * Draws an info card for the item selected in an inventory screen: its name, expiry, up to five
 * gem sockets, five stat rows and a bottom soft-key bar. One static flag, set by show and cleared
 * by close, gates painting. This lets paint be called every frame, and it draws nothing while the
 * popup is closed or no item is selected.
 */
package app.game2;

import app.cytaTro.GameCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GemInfoPopup {

	public static boolean open;

	public static void show() {
		open = true;
	}

	public static void close() {
		open = false;
	}

	/**
	 * Adds a plus sign only to non-negative values, so 0 gives "+0" while -3 keeps its own minus
	 * as "-3".
	 */
	private static String plus(int value) {
		StringBuffer text = new StringBuffer();
		if (value >= 0) {
			text.append('+');
		}
		text.append(value);
		return text.toString();
	}

	/**
	 * Same sign rule with a percent suffix, e.g. 5 gives "+5%" and -2 gives "-2%".
	 */
	private static String plusPct(int value) {
		StringBuffer text = new StringBuffer();
		if (value >= 0) {
			text.append('+');
		}
		text.append(value).append('%');
		return text.toString();
	}

	private static String pair(String label, int value) {
		return new StringBuffer().append(label).append(value).toString();
	}

	private static void center(Fonts font, Graphics graphics, String text, int centerX, int y) {
		font.drawString(graphics, text, centerX, y, 2);
	}

	/**
	 * Draws a 15-pixel framed socket with the gem image centred at offset 7. A negative gem id or
	 * a missing image leaves the socket empty.
	 */
	private static void gem(Graphics graphics, int gem, int x, int y) {
		graphics.setColor(16238888);
		graphics.fillRect(x, y, 15, 15);
		graphics.setColor(1584459);
		graphics.fillRect(x + 1, y + 1, 13, 13);
		Image image = gem >= 0 ? Item.gemImage(gem) : null;
		if (image != null) {
			graphics.drawImage(image, x + 7, y + 7, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * The inner colour is picked for types 1 to 4. Any other type, including 0 from the first row,
	 * keeps the default colour.
	 */
	private static void statIcon(Graphics graphics, int x, int y, int type) {
		int color = 15089728;
		if (type == 1) {
			color = 16747542;
		} else if (type == 2) {
			color = 3778662;
		} else if (type == 3) {
			color = 15771170;
		} else if (type == 4) {
			color = 4035035;
		}
		graphics.setColor(0x00ffffff);
		graphics.fillRect(x, y, 10, 10);
		graphics.setColor(1652300);
		graphics.fillRect(x + 1, y + 1, 8, 8);
		graphics.setColor(color);
		graphics.fillRect(x + 2, y + 2, 6, 6);
		graphics.setColor(0x00ffffff);
		graphics.fillRect(x + 4, y + 3, 2, 4);
	}

	public static void paint(Graphics graphics, InventoryScreen player) {
		if (!open) {
			return;
		}
		Item equipment = player.getSelectedItem();
		if (equipment == null) {
			return;
		}
		int screenW = GameCanvas.screenWidth;
		int screenH = GameCanvas.screenHeight;
		// Cancels any existing translation so the coordinates below are screen-absolute. It also
		// resets the clip to the full screen so an earlier clip cannot cut the popup.
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.setClip(0, 0, screenW, screenH);
		int popupW = 166;
		int popupH = 150;
		// Keeps 6 pixels of margin per side, e.g. a 128-wide screen gives popupW 116 and x 6.
		if (popupW > screenW - 12) {
			popupW = screenW - 12;
		}
		int x = (screenW - popupW) / 2;
		// Centred then lifted 4 pixels but never above y 20, e.g. height 160 gives (160-150)/2-4 =
		// 1, clamped to 20.
		int y = (screenH - popupH) / 2 - 4;
		if (y < 20) {
			y = 20;
		}
		graphics.setColor(1522258);
		graphics.fillRect(x, y, popupW, popupH);
		graphics.setColor(12176872);
		graphics.fillRect(x + 2, y + 2, popupW - 4, popupH - 4);
		graphics.setColor(15134970);
		graphics.fillRect(x + 5, y + 5, popupW - 10, 66);
		// corner brackets
		graphics.setColor(16174641);
		// Each corner is an 11x3 bar plus a 3x11 bar, starting 2 pixels outside the frame.
		graphics.fillRect(x - 2, y - 2, 11, 3);
		graphics.fillRect(x - 2, y - 2, 3, 11);
		graphics.fillRect((x + popupW) - 9, y - 2, 11, 3);
		graphics.fillRect((x + popupW) - 1, y - 2, 3, 11);
		graphics.fillRect(x - 2, (y + popupH) - 1, 11, 3);
		graphics.fillRect(x - 2, (y + popupH) - 9, 3, 11);
		graphics.fillRect((x + popupW) - 9, (y + popupH) - 1, 11, 3);
		graphics.fillRect((x + popupW) - 1, (y + popupH) - 9, 3, 11);
		equipment.drawBadges(graphics, x + popupW / 2 - 8, y + 7);
		center(Fonts.smallFont, graphics, equipment.getName(), x + popupW / 2, y + 24);
		StringBuffer durationText = new StringBuffer("Hạn sử dụng: ");
		int days = equipment.days;
		// Negative days means the item never expires.
		if (days >= 0) {
			durationText.append(days).append(" ngày");
		} else {
			durationText.append("Vĩnh viễn");
		}
		center(Fonts.smallFont, graphics, durationText.toString(), x + popupW / 2, y + 36);
		int slots = equipment.slotCount();
		// Clamped to the five drawn positions, e.g. a count of 7 shows five gems and "5/5".
		if (slots < 0) {
			slots = 0;
		}
		if (slots > 5) {
			slots = 5;
		}
		int totalW = 79;
		// 79 is five 15-pixel sockets at a 16-pixel pitch (4*16+15), so the row is centred in the
		// popup.
		int startX = x + (popupW - totalW) / 2;
		int gemY = y + 49;
		for (int index = 0; index < 5; ++index) {
			// Positions past the slot count get a plain filled square with no gem lookup.
			if (index < slots) {
				gem(graphics, equipment.gem(index), startX + index * 16, gemY);
			} else {
				graphics.setColor(16174641);
				graphics.fillRect(startX + index * 16, gemY, 15, 15);
				graphics.setColor(14477300);
				graphics.fillRect(startX + index * 16 + 1, gemY + 1, 13, 13);
			}
		}
		center(Fonts.smallFont, graphics, new StringBuffer("Ngọc khảm: ").append(slots).append("/5").toString(),
				x + popupW / 2, y + 66);
		// The row index selects the label, the icon colour and the flatStat/percentStat values.
		String[] rowLabels = {Strings.statLabel0(), Strings.statLabel1(), Strings.statLabel2(), Strings.statLabel3(),
				Strings.statLabel4()};
		int rowsY = y + 78;
		for (int index = 0; index < 5; ++index) {
			// Rows sit 14 pixels apart: a 13-pixel band plus a 1-pixel divider. The fifth row ends
			// at y+148, inside the 150-high frame.
			int rowY = rowsY + index * 14;
			graphics.setColor(734787);
			graphics.fillRect(x + 7, rowY, popupW - 14, 13);
			graphics.setColor(12046564);
			graphics.fillRect(x + 7, rowY + 13, popupW - 14, 1);
			statIcon(graphics, x + 9, rowY + 1, index);
			// A light font on the dark band.
			Fonts.countFont.drawString(graphics, rowLabels[index], x + 22, rowY + 1, 0);
			// The flat and percent values use anchor 1 at 42 and 8 pixels in from the popup's
			// right edge.
			Fonts.countFont.drawString(graphics, plus(equipment.flatStat(index)), x + popupW - 42, rowY + 1, 1);
			Fonts.countFont.drawString(graphics, plusPct(equipment.percentStat(index)), x + popupW - 8, rowY + 1, 1);
		}
		// The bar sits at the screen bottom whatever the popup position, topped by a 1-pixel line.
		int barY = screenH - 20;
		graphics.setColor(13162989);
		graphics.fillRect(0, barY, screenW, 20);
		graphics.setColor(5928592);
		graphics.fillRect(0, barY, screenW, 1);
		center(Fonts.smallFont, graphics, "OK", screenW / 2, barY + 4);
		Fonts.smallFont.drawString(graphics, "Đóng", screenW - 5, barY + 4, 1);
	}
}
