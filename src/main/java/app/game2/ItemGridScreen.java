/*
 * Shows a scrolling grid of item cells, with the selected entry's name, status and description
 * below it. The player can move the selection, mark entries with a count and open the entry's
 * command. setEntries copies a server list in and sizes the rows. refreshSelection runs after
 * every move: it clears all marks, rebuilds the texts and rebuilds the commands through buildMenu.
 * update eases scrollPos toward scrollTarget, which paint sets from the selected row on key
 * devices and handleInput sets from drags on pointer devices; while confirmOpen is set, input only
 * changes repeatCount and the selected entry's mark.
 */
package app.game2;

import app.cytaTro.GameCanvas;
import app.cytaTro.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemGridScreen extends Screen {

	public static ItemGridScreen instance;

	/**
	 * Index into entries of the highlighted cell; key moves wrap or clamp it, and taps clamp it to
	 * the list.
	 */
	private int selectedIndex;

	/**
	 * Static, so it holds the vector last passed to setEntries for every instance; taps clamp
	 * against its size.
	 */
	private static Vector items = new Vector();

	private int screenWidth = GameCanvas.screenWidth;

	/**
	 * Số cột hiển thị
	 */
	private static int columns = 8;

	/**
	 * Number of grid rows: entries divided by columns, rounded up.
	 */
	private static int pageCount;

	/**
	 * Khoảng cách giữa 2 ô
	 */
	private static int cellSize;

	/**
	 * Khoảng cách giữa hình và khung ô
	 */
	private static int gridOffsetX;

	/**
	 * Khoảng cách giữa hình và khung ô
	 */
	private static int gridOffsetY;

	MenuItem menu;

	/**
	 * Vị trí scroll muốn đến
	 */
	private static int scrollTarget;

	/**
	 * Vị trí scroll
	 */
	private static int scrollPos;

	/**
	 * Vận tốc scroll
	 */
	private static int scrollVelocity;

	/**
	 * Gia tốc scroll
	 */
	private static int scrollDelta;

	private static int maxScroll;

	Vector entries = new Vector();

	/**
	 * Starts as the icon sheet's height over 16 and is replaced by the entry count in setEntries;
	 * key moves wrap on it.
	 */
	private int entryCount = Assets.itemIcons.getHeight() / 16;

	private Scroller descScroller = new Scroller(0, 1);

	Item selectedEntry;

	private String entryName = "";

	private String entryIcon = "";

	private String statusLine = "";

	/**
	 * How many of the selected entry to mark while the quantity box is open; every move of the
	 * selection puts it back to 1.
	 */
	int repeatCount = 1;

	boolean confirmOpen;

	private String priceText;

	/**
	 * Vị trí scroll khi bắt đầu kéo
	 */
	private static int scrollBase = 0;

	/**
	 * True from the first frame of a press until release, so scrollBase is taken only once per
	 * drag.
	 */
	private static boolean scrollDragging = false;

	public ItemGridScreen() {
		super();
		// The panel's left edge, which is also the origin of tap hit tests.
		x = GameCanvas.screenWidth / 2 - 124;
		y = (GameCanvas.screenHeight - Dialog.commandBarHeight) / 2 - 180;
		height = 360;

		spacing = 6;
		title = Strings.inventoryTitle();

		init();

		// Pointer devices get six 40-pixel cells with the icon inset by 11 and 5; key devices get
		// eight 20-pixel cells with no inset. These fields are static, so the last screen
		// constructed sets them for all.
		if (GameCanvas.hasPointerEvents) {
			columns = 6;

			gridOffsetX = 11;
			gridOffsetY = 5;
			cellSize = 40;
		} else {
			columns = 8;

			gridOffsetX = 0;
			gridOffsetY = 0;
			cellSize = 20;
		}
	}

	private void buildMenu() {
		MenuItem cMenu0 = new MenuItem(Strings.selectLabel(), new BuyFromGridAction(this));

		MenuItem cMenu1 = new MenuItem(Strings.buySeveralLabel(), new OpenScreenAction(this));

		MenuItem cMenu2 = new MenuItem("Menu", new ListMenuAction(this, cMenu0, cMenu1));

		// With no entry described yet, only the left command is set and the other commands keep
		// their values.
		if (selectedEntry == null) {
			leftCommand = cMenu0;
			return;
		}
		// The -1 markers choose the command: duration and weight both set give the two-entry menu,
		// only weight set gives the several-at-once command, and any other case gives the single
		// select.
		if (selectedEntry.weight != -1 && selectedEntry.duration != -1) {
			leftCommand = cMenu2;
		} else if (selectedEntry.duration == -1 && selectedEntry.weight != -1) {
			leftCommand = cMenu1;
		} else {
			leftCommand = cMenu0;
		}

		rightCommand = new MenuItem(Strings.backLabel(), new InventoryBackAction(this));
		menu = leftCommand;
		// The middle command repeats the left one only for locked entries.
		if (getSelectedEntry().locked)
			middleCommand = menu;
		else
			middleCommand = null;
	}

	public final Item getSelectedEntry() {
		return (Item) entries.elementAt(selectedIndex);
	}

	/**
	 * Đặt danh sách item
	 * 
	 * @param entries Danh sách item
	 */
	public final void setEntries(Vector entries) {
		// Selection goes back to the first entry each time a list arrives.
		selectedIndex = 0;
		items = entries;
		this.entries.removeAllElements();

		for (int i = 0; i < items.size(); i++) {
			Item entry = (Item) items.elementAt(i);
			this.entries.addElement(entry);
		}
		entryCount = this.entries.size();
		// Rows round up: 20 entries in 6 columns give 3 full rows plus 1, and with 40-pixel cells
		// maxScroll is 4 * 40 - 70 = 90.
		pageCount = this.entries.size() / columns;
		if (entryCount % columns != 0)
			pageCount++;
		maxScroll = pageCount * cellSize - 70;

		// An empty list leaves no entry to describe.
		if (this.entries.size() == 0)
			return;
		selectedEntry = (Item) this.entries.elementAt(selectedIndex);

		entryName = selectedEntry.description;

		entryIcon = selectedEntry.name;

		// This status text always shows duration and days; refreshSelection builds a different
		// form once the selection moves.
		statusLine = Strings.statusLabel() + ": " + selectedEntry.duration + Strings.goldUnit() + "("
				+ selectedEntry.days + Strings.daysUnit() + ")";
	}

	/**
	 * Đặt hình ảnh cho item
	 * 
	 * @param typeId Loại item
	 * @param image  Hình ảnh
	 */
	public final void setEntryImage(int typeId, Image image) {
		// Every entry of the given type gets the image, so entries sharing a type share one icon.
		for (int i = 0; i < entries.size(); i++) {
			Item bag = (Item) entries.elementAt(i);
			if (bag.typeId == typeId) {
				bag.icon = image;
			}
		}
	}

	public final void paint(Graphics g) {
		super.paint(g);
		// Vẽ khung
		g.setColor(3832504);
		g.fillRoundRect(screenWidth / 2 - 120, this.y + 23, 240, 245, 6, 6);
		int x = screenWidth / 2 - 120;
		int y = this.y + 29;

		int tx = 0, ty = 0;

		// The clip limits drawing to the 240 by 240 grid window. Translating by -scrollPos shifts
		// every cell up by the scroll, so the loop can work in unscrolled coordinates.
		g.setClip(x - 2, y - 2, 240, 240);
		g.translate(0, -scrollPos);
		g.setColor(16767817);

		for (int i = 0; i < entries.size(); i++) {
			Item bag = (Item) entries.elementAt(i);
			x = screenWidth / 2 - 120 + tx * cellSize + gridOffsetX;
			y = this.y + 29 + ty * cellSize + gridOffsetY;
			if (i == selectedIndex) {
				// The cells before it change the colour, so the highlight's is set here.
				g.setColor(16767817);
				g.fillRect(x - (GameCanvas.hasPointerEvents ? 12 : 2), y - (GameCanvas.hasPointerEvents ? 12 : 2),
						GameCanvas.hasPointerEvents ? 40 : 20, GameCanvas.hasPointerEvents ? 40 : 20);
				// On key devices the highlighted cell drives the scroll: scrollTarget is set so
				// its row sits 20 pixels below the grid top. For example, row 5 of 20-pixel cells
				// gives a target of 80.
				if (!GameCanvas.hasPointerEvents)
					scrollTarget = y - (this.y + 29 + 20);
			}
			// Marked entries get a filled 16 by 16 square under their badges.
			if (bag.maxed) {
				g.setColor(5612786);
				g.fillRect(x, y, 16, 16);
			}
			bag.drawBadges(g, x, y);

			// tx and ty walk across columns and then down rows, wrapping tx at columns.
			tx++;
			if (tx == columns) {
				tx = 0;
				ty++;
			}
		}
		// Clip and translation are reset, subtracting the current translation, so the texts below
		// are drawn unscrolled.
		g.setClip(0, 0, 1000, 1000);
		g.translate(0, -g.getTranslateY());

		y = this.y + 275;
		x = screenWidth / 2 - 120;
		PlayerInfo myInfo = TerrainMidlet.myInfo;
		String yourWeight = Strings.ownedLabel() + ": " + myInfo.level + Strings.goldUnit() + "-"
				+ myInfo.crystal + Strings.crystalUnit();
		// Вывод информации о предмете
		int stringWidth = Fonts.titleFont.textWidth(entryName);
		// Only descriptions wider than 225 pixels move, and descScroller's position becomes the
		// description's horizontal offset.
		if (stringWidth > 225)
			MathUtil.bounce(descScroller, stringWidth - 220);
		int dx = descScroller.position;
		Fonts.titleFont.drawString(g, yourWeight, screenWidth / 2, y - 1, 3);
		g.setColor(2378093);
		g.fillRoundRect(x, y + 14, 240, 16, 6, 6);
		g.fillRoundRect(x, y + 34, 240, 16, 6, 6);
		g.fillRoundRect(x, y + 54, 240, 16, 6, 6);
		Fonts.nameFont.drawString(g, entryIcon, x + 6, y + 15, 0);
		Fonts.textFont.drawString(g, statusLine, x + 6, y + 35, 0);
		g.setClip(x, y, 240, height);
		Fonts.textFont.drawString(g, entryName, x + 6 + dx, y + 55, 0);
		paintCommands(g);

		// The quantity box is drawn over everything while confirmOpen is set, with two arrow
		// images that shift by frameCounter % 3.
		if (confirmOpen) {
			int yStart = GameCanvas.screenHeight / 2;
			int xStart = GameCanvas.screenWidth / 2;

			Dialog.drawFrame(xStart - 75, yStart - 30, 220, 60, g);
			Fonts.titleFont.drawString(g, Strings.quantityTitle(), GameCanvas.halfWidth, yStart - 15, 2);
			Fonts.titleFont.drawString(g, repeatCount + " " + Strings.quantityUnit(), xStart, yStart + 18 - 15, 2);
			g.drawRegion(BattleScreen.hudImages[3], 0, 0, 13, 11, 4,
					xStart - 40 + GameCanvas.frameCounter % 3, yStart + 20 - 15, 0);
			g.drawRegion(BattleScreen.hudImages[3], 0, 0, 13, 11, 7,
					xStart + 30 - GameCanvas.frameCounter % 3, yStart + 20 - 15, 0);
		}

	}

	public final void update() {
		super.update();
		// Cuộn màn hình
		if (scrollPos != scrollTarget) {
			// Khoảng cách từ vị trí đích tới vị trí hiện tại
			scrollDelta = scrollTarget - scrollPos << 2;
			// Thêm khoảng cách di chuyển vào vận tốc
			scrollVelocity += scrollDelta;
			// Thêm vận tốc vào vị trí
			scrollPos += scrollVelocity >> 4;
			// The low four bits are kept as a fractional carry for the next frame. From 0 toward
			// 40 with no carry, delta 160 moves 10 and carries 0; the next frame's delta of 120
			// moves 7 and carries 8, so each frame covers about a quarter of the distance left.
			scrollVelocity &= 0xF;
		}

		// The upper clamp runs first, so when maxScroll is negative the lower clamp wins and the
		// position stays 0.
		if (scrollPos > maxScroll)
			scrollPos = maxScroll;

		if (scrollPos < 0)
			scrollPos = 0;
	}

	private void refreshSelection() {
		// Moving the selection drops every entry's mark and count, so marks do not survive a move.
		repeatCount = 1;
		for (int i = 0; i < entries.size(); i++) {
			Item bag = (Item) entries.elementAt(i);
			bag.upgradeLevel = 0;
			bag.maxed = false;
		}
		// Needs a non-empty entries vector, since elementAt throws on an empty one.
		selectedEntry = (Item) entries.elementAt(selectedIndex);

		entryName = selectedEntry.description;
		entryIcon = selectedEntry.name;

		// Duration 500, weight 20 and days 7 give "500" gold unit, "-20" crystal unit, then "(7"
		// days unit ")" after the label. A duration of -1 drops its part and the dash, a weight of
		// -1 drops its part, and days of 0 or less drop the brackets.
		String weightText = (selectedEntry.duration == -1 ? "" : "-") + selectedEntry.weight + Strings.crystalUnit();
		if (selectedEntry.weight == -1)
			weightText = "";

		String thoiluongText = selectedEntry.duration + Strings.goldUnit();
		if (selectedEntry.duration == -1)
			thoiluongText = "";

		priceText = selectedEntry.days <= 0 ? "" : "(" + selectedEntry.days + Strings.daysUnit() + ")";
		statusLine = Strings.statusLabel() + ": " + thoiluongText + weightText + priceText;

		// Commands are rebuilt for the new entry before the description scroll restarts at 0.
		buildMenu();

		descScroller.position = 0;
	}

	public final void handleInput() {
		super.handleInput();
		// While the quantity box is open, keys 4 and 6, or taps on the left or right half of a
		// 200-pixel band around the centre, only change the count. The method then returns before
		// any grid movement.
		if (confirmOpen) {
			Item bag = getSelectedEntry();
			// Giảm số lượng
			if (GameCanvas.keyHeld[4] || GameCanvas.pointerReleased
					&& GameCanvas.isPointerInside(GameCanvas.screenWidth / 2 - 100, GameCanvas.screenHeight / 2 - 100, 100, 200)) {
				GameCanvas.keyHeld[4] = false;
				repeatCount--;
				// Going to zero or below unmarks the entry and keeps the count at 0.
				if (repeatCount <= 0) {
					bag.maxed = false;
					repeatCount = 0;
				}
				bag.upgradeLevel = repeatCount;
			}
			// Tăng số lượng
			if (GameCanvas.keyHeld[6] || GameCanvas.pointerReleased
					&& GameCanvas.isPointerInside(GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 100, 100, 200)) {
				GameCanvas.keyHeld[6] = false;
				// The count stops at 100 only when the entry's stackCount is 5 or less; otherwise
				// each press adds one. Every press marks the entry.
				if (bag.stackCount <= 5 && repeatCount >= 100) {
					repeatCount = 100;
				} else
					repeatCount++;

				bag.upgradeLevel = repeatCount;
				bag.maxed = true;
			}
			return;
		}

		// Keys 4 and 6 step one cell and wrap around the ends; keys 8 and 2 step a full row and
		// stop at the last or first entry.
		if (GameCanvas.keyHeld[4]) {
			GameCanvas.keyHeld[4] = false;
			selectedIndex--;
			if (selectedIndex < 0)
				selectedIndex = entryCount - 1;
			refreshSelection();
		}

		if (GameCanvas.keyHeld[6]) {
			GameCanvas.keyHeld[6] = false;
			selectedIndex++;
			if (selectedIndex > entryCount - 1)
				selectedIndex = 0;
			refreshSelection();
		}

		if (GameCanvas.keyHeld[8]) {
			GameCanvas.keyHeld[8] = false;
			selectedIndex += columns;
			if (selectedIndex > entryCount - 1)
				selectedIndex = entryCount - 1;
			refreshSelection();
		}

		if (GameCanvas.keyHeld[2]) {
			GameCanvas.keyHeld[2] = false;
			selectedIndex -= columns;
			if (selectedIndex < 0)
				selectedIndex = 0;
			refreshSelection();
		}

		// A drag moves scrollTarget by the finger's travel since the press began, measured from
		// scrollBase, and keeps it between 0 and (rows - 1) * 40.
		if (GameCanvas.pointerDown) {
			int maxPos = pageCount;
			if (!scrollDragging) {
				scrollBase = scrollPos;
				scrollDragging = true;
			}
			scrollTarget = scrollBase + (GameCanvas.pointerStartY - GameCanvas.pointerY);
			if (scrollTarget < 0)
				scrollTarget = 0;
			if (scrollTarget > maxPos * 40 - 40)
				scrollTarget = maxPos * 40 - 40;
		}

		if (GameCanvas.pointerReleased) {
			int top = this.y;
			int left = this.x;

			scrollDragging = false;

			int hit = -1;
			// A release counts as a tap only if it moved less than 10 pixels vertically and landed
			// inside the 240 by 240 area 20 pixels below the panel top.
			if (Math.abs(GameCanvas.pointerStartY - GameCanvas.pointerY) < 10
					&& GameCanvas.isPointerInside(left, top + 20, 240, 240)) {
				// The row comes from the scrolled height and the column from the x offset past 8
				// pixels. With 40-pixel cells, 6 columns and no scroll, a tap 100 below the top
				// and 90 right of the left edge gives row 80 / 40 = 2 and column 82 / 40 = 2, so
				// cell 14.
				hit = (scrollTarget + GameCanvas.pointerY - top - 20) / cellSize * columns
						+ (GameCanvas.pointerX - left - 8) / cellSize;
			}

			if (hit == -1) {
				return;
			} else {
				// Tapping the already selected cell runs its left command before the selection is
				// refreshed.
				if (hit == selectedIndex && leftCommand != null) {
					leftCommand.action.run();
				}
			}
			selectedIndex = hit;
			if (selectedIndex < 0)
				selectedIndex = 0;
			// Hits past the last entry select the last one.
			if (selectedIndex > items.size() - 1)
				selectedIndex = items.size() - 1;

			refreshSelection();
		}
	}

	public final void onPopped(Dialog screen) {
		super.onPopped(screen);
		// Returning to this screen scrolls to the top and rebuilds commands and texts for the
		// current selection.
		scrollTarget = 0;
		buildMenu();
		refreshSelection();
	}

}
