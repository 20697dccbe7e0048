/*
 * Draws a popup with details of the item selected on an equipment screen: badges, name, remaining
 * duration, five gem slots, five stat rows with flat and percent values, and a footer with OK and
 * close labels. Visibility is a static flag set by show and cleared by close. paint draws nothing
 * unless the flag is set and the screen has a selected item. Small helpers format signed numbers
 * and draw the gem and stat squares.
 */
package game2;

import game.vellaRo.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 *   Popup chi tiết item đang chọn.
 */
public final class ItemDialog2 {
	public static boolean open;

	public static void show() { open = true; }

	public static void close() { open = false; }

	/**
	 * Adds a plus sign for zero and positive values, since negatives already carry a minus: 5
	 * gives "+5", -3 gives "-3", 0 gives "+0".
	 */
	private static String plus(int value) {
		StringBuffer sb = new StringBuffer();
		if (value >= 0) {
			sb.append('+');
		}
		sb.append(value);
		return sb.toString();
	}

	/**
	 * Same signing as plus with a percent sign appended, e.g. 12 gives "+12%".
	 */
	private static String plusPct(int value) {
		StringBuffer sb = new StringBuffer();
		if (value >= 0) {
			sb.append('+');
		}
		sb.append(value).append('%');
		return sb.toString();
	}

	private static String pair(String key, int value) {
		return new StringBuffer().append(key).append(value).toString();
	}

	private static void center(FontRenderer font, Graphics g, String text, int x, int y) {
		font.drawString(g, text, x, y, 2);
	}

	/**
	 * Draws a 15-pixel square with a one-pixel gold border. Anchor 3 is HCENTER|VCENTER, so offset
	 * 7 centres the image. A negative gem type skips the image lookup.
	 */
	private static void gem(Graphics g, int gemType, int x, int y) {
		g.setColor(0xf7c928);
		g.fillRect(x, y, 15, 15);
		g.setColor(0x182d4b);
		g.fillRect(x + 1, y + 1, 13, 13);
		Image img = gemType >= 0 ? ItemStats.zzGemImage(gemType) : null;
		if (img != null) g.drawImage(img, x + 7, y + 7, 3);
	}

	/**
	 * Stats 0 to 4 each get their own colour; any other index falls back to the colour of stat 0.
	 */
	private static void statIcon(Graphics g, int x, int y, int stat) {
		final int color;
		switch (stat) {
			case 0:  color = 0xe64040; break;
			case 1:  color = 0xff8c16; break;
			case 2:  color = 0x39a866; break;
			case 3:  color = 0xf0a622; break;
			case 4:  color = 0x3d91db; break;
			default: color = 0xe64040; break;
		}

		g.setColor(0xffffff);
		g.fillRect(x, y, 10, 10);
		g.setColor(0x19364c);
		g.fillRect(x + 1, y + 1, 8, 8);
		g.setColor(color);
		g.fillRect(x + 2, y + 2, 6, 6);
		g.setColor(0xffffff);
		g.fillRect(x + 4, y + 3, 2, 4);
	}

	public static void paint(Graphics g, EquipScreen screen) {
		if (!open) return;
		ItemStats item = screen.getSelectedItem();
		if (item == null) return;

		final int W = GameCanvas.screenWidth;
		final int H = GameCanvas.screenHeight;

		// Cancels any translation left by earlier drawing so every coordinate below is an absolute
		// screen pixel.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, W, H);

		final int PW = 166;
		final int PH = 150;
		// Width is 166 but capped at screen width minus 12; on a 176-wide screen that gives width
		// 164 and px 6.
		final int px = (W - (PW > W - 12 ? W - 12 : PW)) / 2;
		int py = (H - PH) / 2 - 4;
		// Example: with H of 160, (160 - 150) / 2 - 4 is 1, so the top is pushed down to 20.
		if (py < 20) py = 20;
		final int pwFinal = PW > W - 12 ? W - 12 : PW;

		// Frame
		g.setColor(0x173a52);
		g.fillRect(px, py, pwFinal, PH);
		g.setColor(0xb9cde8);
		g.fillRect(px + 2, py + 2, pwFinal - 4, PH - 4);
		g.setColor(0xe6f0fa);
		g.fillRect(px + 5, py + 5, pwFinal - 10, 66);
		// Goc vang
		g.setColor(0xf6ce31);
		g.fillRect(px - 2, py - 2, 11, 3);
		g.fillRect(px - 2, py - 2, 3, 11);
		g.fillRect(px + pwFinal - 9, py - 2, 11, 3);
		g.fillRect(px + pwFinal - 1, py - 2, 3, 11);
		g.fillRect(px - 2, py + PH - 1, 11, 3);
		g.fillRect(px - 2, py + PH - 9, 3, 11);
		g.fillRect(px + pwFinal - 9, py + PH - 1, 11, 3);
		g.fillRect(px + pwFinal - 1, py + PH - 9, 3, 11);

		// Badges + ten
		item.drawBadges(g, px + pwFinal / 2 - 8, py + 7);
		center(FontRenderer.font, g, item.zzName(), px + pwFinal / 2, py + 24);

		// Han su dung
		int daysLeft = item.daysLeft;
		StringBuffer sb = new StringBuffer();
		sb.append("H\u1ea1n s\u1eed d\u1ee5ng: ");
		// Negative days are shown as permanent; 0 is an expired item.
		if (daysLeft >= 0) sb.append(daysLeft).append(" ng\u00e0y");
		else sb.append("V\u0129nh vi\u1ec5n");
		center(FontRenderer.font, g, sb.toString(), px + pwFinal / 2, py + 36);

		// 5 o ngoc kham
		int gems = item.zzSlots();
		// Only five boxes exist, so the count is clamped to 0..5; a count of 7 shows as "5/5".
		if (gems < 0) gems = 0;
		if (gems > 5) gems = 5;

		// Five 15-pixel slots at a 16-pixel pitch span 79 pixels, so this centres the row in the
		// panel.
		final int gemStartX = px + (pwFinal - 79) / 2;
		final int gemStartY = py + 49;
		for (int i = 0; i < 5; i++) {
			if (i < gems) {
				gem(g, item.zzGem(i), gemStartX + i * 16, gemStartY);
			} else {
				g.setColor(0xf6ce31);
				g.fillRect(gemStartX + i * 16, gemStartY, 15, 15);
				g.setColor(0xdce7f4);
				g.fillRect(gemStartX + i * 16 + 1, gemStartY + 1, 13, 13);
			}
		}
		center(FontRenderer.font, g, new StringBuffer().append("Ng\u1ecdc kh\u1ea3m: ").append(gems).append("/5").toString(),
				px + pwFinal / 2, py + 66);

		// 5 dong stat
		String[] statNames = {
				Strings.getStatName0(), Strings.getStatName1(), Strings.getStatName2(),
				Strings.getStatName3(), Strings.getStatName4()
		};
		final int statY0 = py + 78;
		for (int i = 0; i < 5; i++) {
			// Each row is 13 pixels plus a one-pixel separator; the last row ends at py + 148,
			// inside the 150-high panel.
			int y = statY0 + i * 14;
			g.setColor(0x0b3643);
			g.fillRect(px + 7, y, pwFinal - 14, 13);
			g.setColor(0xb7d0e4);
			g.fillRect(px + 7, y + 13, pwFinal - 14, 1);
			statIcon(g, px + 9, y + 1, i);
			// A light font on the dark band.
			FontRenderer.countFont.drawString(g, statNames[i], px + 22, y + 1, 0);
			// Flat values are drawn 42 pixels and percent values 8 pixels left of the panel's
			// right edge, both with alignment 1.
			FontRenderer.countFont.drawString(g, plus(item.zzStat(i)), px + pwFinal - 42, y + 1, 1);
			FontRenderer.countFont.drawString(g, plusPct(item.zzPct(i)), px + pwFinal - 8, y + 1, 1);
		}

		// Footer OK/Dong
		int by = H - 20;
		g.setColor(0xc8d9ed);
		g.fillRect(0, by, W, 20);
		g.setColor(0x5a7690);
		g.fillRect(0, by, W, 1);
		center(FontRenderer.font, g, "OK", W / 2, by + 4);
		FontRenderer.font.drawString(g, "\u0110\u00f3ng", W - 5, by + 4, 1);
	}
}
