package app.game2;

import app.cytaTro.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Equipment item: five stat bonuses, six sprite parts for drawing on a body, and an inventory cell
 * with badges.
 */
public final class Item {
	public int tier;
	public short typeId;
	public short[] spriteX;
	public short[] spriteY;
	public byte[] spriteW;
	public byte[] spriteH;
	public byte[] offsetX;
	public byte[] offsetY;
	/**
	 * Index of this item's frame within the marker strip. While the item
	 * is not selected, this frame is drawn as a 16×16 marker.
	 */
	public short frameIndex;
	public byte category;
	/**
	 * Index of the sprite sheet this item draws from.
	 */
	public byte sheetIndex;
	public byte slots;
	/**
	 * Percent-mode flag. Percent bonuses are listed in the description
	 * only when this is 0.
	 */
	public byte percentMode;
	public boolean flagged;
	public int upgradeLevel;
	/**
	 * Stack count, drawn as a badge when above one.
	 */
	public int stackCount;
	public boolean locked;
	/**
	 * The five stat totals — {@code totals = flatBonus + baseStat × percentBonus / 100}.
	 */
	public int[] totals;
	/**
	 * The five flat bonus values.
	 */
	public int[] flatBonus;
	/**
	 * The five percent bonus values.
	 */
	public int[] percentBonus;
	public int price;
	/**
	 * Days until the item expires; 0 means it has expired.
	 */
	public byte days;
	public String name;
	public int duration;
	public int weight;
	public byte quality;
	public int value;
	public boolean maxed;
	public byte grade;
	/**
	 * Whether the icon and badges are drawn instead of the plain marker.
	 */
	public boolean selected;
	/**
	 * Human-readable description.
	 */
	public String description;
	/**
	 * Item icon drawn when {@link #selected} is {@code true}.
	 */
	public Image icon;
	/**
	 * Flat and percent values read from a 10-byte interleaved
	 * (flat, percent) block, stored in separate arrays.
	 */
	private int[] flatValues;
	private int[] percentValues;
	/**
	 * Array of socketed gem type ids. {@code null} means no gems socketed.
	 */
	public int[] gems;
	/**
	 * Gem id array read by {@link #readGems(DataInputStream)}, taken over
	 * by the next {@link #readBonuses(byte[])} call.
	 */
	public static int[] pendingGems;

	/**
	 * Creates an item from its raw record fields. The six sprite
	 * position/size/offset arrays are copied.
	 */
	public Item(short typeId, byte category,
		short[] spriteX, short[] spriteY, byte[] spriteW, byte[] spriteH,
		byte[] offsetX, byte[] offsetY, short frameIndex, byte quality) {

		// Both constructors set the same defaults; keep them in step when adding a field.
		this.stackCount = 1;
		this.upgradeLevel = 1;
		this.locked = false;
		this.totals = new int[5];
		this.flatBonus = new int[5];
		this.percentBonus = new int[5];
		this.flatValues = new int[5];
		this.percentValues = new int[5];
		this.maxed = false;
		this.selected = false;

		this.typeId = typeId;
		this.category = category;

		// Exactly six entries are copied, so each source array needs at least six or this throws
		// ArrayIndexOutOfBoundsException.
		this.spriteX = new short[6];
		this.spriteY = new short[6];
		this.spriteW = new byte[6];
		this.spriteH = new byte[6];
		this.offsetX = new byte[6];
		this.offsetY = new byte[6];
		for (int i = 0; i < 6; i++) {
			this.spriteX[i] = spriteX[i];
			this.spriteY[i] = spriteY[i];
			this.spriteW[i] = spriteW[i];
			this.spriteH[i] = spriteH[i];
			this.offsetX[i] = offsetX[i];
			this.offsetY[i] = offsetY[i];
		}
		this.frameIndex = frameIndex;
		// The quality argument is stored in grade; the quality field stays 0.
		this.grade = quality;
	}

	/**
	 * Bare item shell.
	 */
	public Item() {
		this.stackCount = 1;
		this.upgradeLevel = 1;
		this.locked = false;
		this.totals = new int[5];
		this.flatBonus = new int[5];
		this.percentBonus = new int[5];
		this.flatValues = new int[5];
		this.percentValues = new int[5];
		this.maxed = false;
		this.selected = false;
	}

	/**
	 * Computes each {@code totals[i]} from the flat and percent bonuses.
	 */
	public final void recomputeTotals() {
		// Needs TerrainMidlet.myInfo.baseStats to hold five values. Example: base 200, percent 15,
		// flat 5 gives 5 + 200 × 15 / 100 = 35.
		for (int i = 0; i < 5; i++) {
			totals[i] = 0;
			// The short casts wrap sums above 32767 to negative values.
			totals[i] = (short) (totals[i] + flatBonus[i]);
			totals[i] = (short) (totals[i] + TerrainMidlet.myInfo.baseStats[i] * percentBonus[i] / 100);
		}
	}

	/**
	 * Zeroes all five totals / flat / percent bonus slots.
	 */
	public final void resetBonuses() {
		for (int i = 0; i < 5; i++) {
			totals[i] = 0;
			percentBonus[i] = 0;
			flatBonus[i] = 0;
		}
	}

	/**
	 * Copies the gems and every flat / total / percent value from
	 * {@code source} into this item.
	 */
	public final void copyBonusesFrom(Item source) {
		// The gem array is shared by reference, so changing one item's entries changes the
		// other's.
		gems = source.gems;
		for (int i = 0; i < 5; i++) {
			flatBonus[i] = source.flatBonus[i];
			totals[i] = source.totals[i];
			percentBonus[i] = source.percentBonus[i];
		}
	}

	/**
	 * Parses a bonus block: 20 bytes of big-endian signed (flat, percent)
	 * short pairs, or otherwise signed (flat, percent) byte pairs. Takes
	 * over any gems read by {@link #readGems(DataInputStream)}.
	 */
	public final void readBonuses(byte[] buf) {
		// Gems are consumed once: clearing pendingGems keeps the next item from taking the same
		// array.
		if (pendingGems != null) {
			gems = pendingGems;
			pendingGems = null;
		}
		// Each stat takes 4 bytes here: flat high, flat low, percent high, percent low.
		if (buf.length == 20) {
			for (int i = 0; i < 5; i++) {
				// Example: bytes 0xFF 0xFE give 65534, which becomes -2.
				int flat = ((buf[i * 4] & 0xFF) << 8) | (buf[i * 4 + 1] & 0xFF);
				if (flat > 32767) {
					flat -= 65536;
				}
				int pct = ((buf[i * 4 + 2] & 0xFF) << 8) | (buf[i * 4 + 3] & 0xFF);
				if (pct > 32767) {
					pct -= 65536;
				}
				flatBonus[i] = flat;
				percentBonus[i] = pct;
				totals[i] = (short) (flat + (((TerrainMidlet.myInfo.baseStats[i] * pct) / 100)));
			}
			return;
		}
		// Any other length is read as byte pairs, stopping at the end of the buffer. A 6-byte
		// buffer sets stats 0..2 and leaves 3..4 unchanged.
		for (int i = 0; i < 5 && i * 2 + 1 < buf.length; i++) {
			// Bytes are signed, so 0xF6 gives -10.
			byte flat = buf[i * 2];
			byte pct = buf[i * 2 + 1];
			flatBonus[i] = flat;
			percentBonus[i] = pct;
			totals[i] = (short) (flat + (((TerrainMidlet.myInfo.baseStats[i] * pct) / 100)));
		}
	}

	/**
	 * Parses a 10-byte interleaved (flat, percent, flat, percent, ...)
	 * block into the {@link #flatValues} / {@link #percentValues} arrays.
	 */
	public final void readBonusValues(byte[] buf) {
		int flatIdx = 0;
		int pctIdx = 0;
		// Reads exactly 10 bytes; a shorter buffer throws. Example: {3, 10, ...} gives
		// flatValues[0] = 3 and percentValues[0] = 10.
		for (int i = 0; i < 10; i++) {
			if (i % 2 == 0) {
				flatValues[flatIdx++] = buf[i];
			} else {
				percentValues[pctIdx++] = buf[i];
			}
		}
	}

	/**
	 * Deep-copies an item.
	 */
	public final void copyFrom(Item source) {
		gems = source.gems;
		frameIndex = source.frameIndex;
		sheetIndex = source.sheetIndex;
		category = source.category;
		typeId = source.typeId;
		days = source.days;

		// Uses the source's array length rather than six. Name, price, slots, stackCount,
		// upgradeLevel, percentMode and icon keep this item's values.
		int spritesNum = source.spriteX.length;
		spriteX = new short[spritesNum];
		spriteY = new short[spritesNum];
		spriteW = new byte[spritesNum];
		spriteH = new byte[spritesNum];
		offsetX = new byte[spritesNum];
		offsetY = new byte[spritesNum];
		for (int i = 0; i < spritesNum; i++) {
			spriteX[i] = source.spriteX[i];
			spriteY[i] = source.spriteY[i];
			spriteW[i] = source.spriteW[i];
			spriteH[i] = source.spriteH[i];
			offsetX[i] = source.offsetX[i];
			offsetY[i] = source.offsetY[i];
		}
		grade = source.grade;
		tier = source.tier;
		quality = source.quality;
		copyBonusesFrom(source);
	}

	/**
	 * Builds the item description: flat and percent bonuses, expiry and
	 * slot count on one line.
	 */
	public final String describeFlatBonuses() {
		String desc = "";
		if (flatBonus[0] != 0) {
			desc = desc + Strings.statLabel0() + " +" + flatBonus[0] + ".";
		}
		if (flatBonus[1] != 0) {
			desc = desc + " " + Strings.statLabel1() + " +" + flatBonus[1] + ".";
		}
		if (flatBonus[2] != 0) {
			desc = desc + " " + Strings.statLabel2() + " +" + flatBonus[2] + ".";
		}
		if (flatBonus[3] != 0) {
			desc = desc + " " + Strings.statLabel3() + " +" + flatBonus[3] + ".";
		}
		if (flatBonus[4] != 0) {
			desc = desc + " " + Strings.statLabel4() + " +" + flatBonus[4] + ".";
		}
		// Any nonzero percentMode replaces the whole percent list with one fixed sentence.
		if (percentMode == 0) {
			if (percentBonus[0] != 0) {
				desc = desc + " " + Strings.statLabel0() + " +" + percentBonus[0] + "%.";
			}
			if (percentBonus[1] != 0) {
				desc = desc + " " + Strings.statLabel1() + " +" + percentBonus[1] + "%.";
			}
			if (percentBonus[2] != 0) {
				desc = desc + " " + Strings.statLabel2() + " +" + percentBonus[2] + "%.";
			}
			if (percentBonus[3] != 0) {
				desc = desc + " " + Strings.statLabel3() + " +" + percentBonus[3] + "%.";
			}
			if (percentBonus[4] != 0) {
				desc = desc + " " + Strings.statLabel4() + " +" + percentBonus[4] + "%.";
			}
		} else {
			desc = desc + " " + Strings.noPercentBonusText();
		}

		// days 0 appends the fixed expiry sentence instead of a count.
		if (days != 0) {
			desc = desc + " " + Strings.daysLabel() + ": " + days + ".";
		} else {
			desc += " Hết hạn sử dụng .";
		}
		// The slot count is always appended, even when it is 0.
		desc = desc + " " + Strings.slotsLabel() + " " + slots + ".";
		return desc;
	}

	/**
	 * Renders the values read by {@link #readBonusValues(byte[])} as
	 * {@code name +N} and {@code name +M%} clauses.
	 */
	public final String describeBonusValues() {
		String result = "";
		if (flatValues[0] != 0) {
			result = result + Strings.statLabel0() + " +" + flatValues[0] + " ";
		}
		if (flatValues[1] != 0) {
			result = result + " " + Strings.statLabel1() + " +" + flatValues[1] + " ";
		}
		if (flatValues[2] != 0) {
			result = result + " " + Strings.statLabel2() + " +" + flatValues[2] + " ";
		}
		if (flatValues[3] != 0) {
			result = result + " " + Strings.statLabel3() + " +" + flatValues[3] + " ";
		}
		if (flatValues[4] != 0) {
			result = result + " " + Strings.statLabel4() + " +" + flatValues[4] + " ";
		}
		if (percentValues[0] != 0) {
			result = result + " " + Strings.statLabel0() + " +" + percentValues[0] + "% ";
		}
		if (percentValues[1] != 0) {
			result = result + " " + Strings.statLabel1() + " +" + percentValues[1] + "% ";
		}
		if (percentValues[2] != 0) {
			result = result + " " + Strings.statLabel2() + " +" + percentValues[2] + "% ";
		}
		if (percentValues[3] != 0) {
			result = result + " " + Strings.statLabel3() + " +" + percentValues[3] + "% ";
		}
		if (percentValues[4] != 0) {
			result = result + " " + Strings.statLabel4() + " +" + percentValues[4] + "%";
		}
		return result;
	}

	/**
	 * Draws one of the six sprite parts of this item. The frame size used
	 * for positioning depends on {@code sheetIndex}:
	 * <ul>
	 * <li>0/1/2/4/5/8/9 — 24×24.</li>
	 * <li>3 — 30×32.</li>
	 * <li>6 — 29×24.</li>
	 * <li>7 — 32×32.</li>
	 * </ul>
	 *
	 * @param g              {@link Graphics}
	 * @param transformation {@code 0} draws unmirrored, {@code 2} mirrored;
	 *                       other values draw nothing
	 * @param slot           which of the six sprite parts to draw
	 *                       ({@code 0..5}); 6+ no-ops.
	 * @param originX        sprite centre X
	 * @param originY        sprite base Y
	 */
	public final void drawSprite(Graphics g, int transformation, int slot, int originX, int originY) {
		int fromBottomY = 0;
		int fromRightX = 0;

		// Outside 0..9 both sizes stay 0, so the part is placed from the origin with no centring.
		if (sheetIndex == 0 || sheetIndex == 1 || sheetIndex == 2 || sheetIndex == 4 || sheetIndex == 5 || sheetIndex == 8 || sheetIndex == 9) {
			fromBottomY = 24;
			fromRightX = 24;
		}

		if (sheetIndex == 3) {
			fromBottomY = 32;
			fromRightX = 30;
		}
		if (sheetIndex == 6) {
			fromBottomY = 24;
			fromRightX = 29;
		}
		if (sheetIndex == 7) {
			fromBottomY = 32;
			fromRightX = 32;
		}

		// Slot 6 or more draws nothing; a negative slot throws.
		if (slot < 6) {
			// unmirrored
			if (transformation == 0) {
				// Left edge = originX − width/2 + offsetX + 18. Example: sheet 3, originX 100,
				// offsetX 2 gives 100 − 15 + 2 + 18 = 105.
				g.drawRegion(SpriteSheets.itemSheets[sheetIndex],
						spriteX[slot], spriteY[slot],
						spriteW[slot], spriteH[slot], transformation,
						(originX - (fromRightX >> 1)) + offsetX[slot] + 18, (originY - fromBottomY) + offsetY[slot] + 40,
						0);
			}
			// mirrored
			if (transformation == 2) {
				// Mirrors the position about originX and anchors TOP|RIGHT (24), so the right edge
				// lands where the left edge would: 100 + 15 − (2 + 18) = 95.
				g.drawRegion(SpriteSheets.itemSheets[sheetIndex],
						spriteX[slot], spriteY[slot],
						spriteW[slot], spriteH[slot], transformation,
						(originX + (fromRightX >> 1)) - (offsetX[slot] + 18), (originY - fromBottomY) + offsetY[slot] + 40,
						24);
			}
		}
	}

	/**
	 * Draws the marker or icon plus upgrade-level / stack-count / slot badges.
	 */
	public final void drawBadges(Graphics g, int x, int y) {
		try {
			Image img = Assets.itemIcons;
			if (img != null) {
				if (!selected) {
					// Markers are stacked vertically with a stride equal to the image width; only
					// a 16×16 area is drawn.
					g.drawRegion(img,
							0, frameIndex * img.getWidth(),
							16, 16,
							0, x, y,
							0);
				} else {
					if (icon != null) {
						// Anchor 3 is HCENTER|VCENTER, which centres the icon in the 16×16 cell.
						g.drawImage(icon, x + 8, y + 8, 3);
					}
					if (stackCount > 1) {
						Fonts.countFont.drawString(g, String.valueOf(stackCount),
								x + 11, y + 11,
								0);
					}
					// Normally the level shows only above 1; once maxed it also shows at 1.
					if ((upgradeLevel > 1 && !maxed)
							|| (upgradeLevel > 0 && maxed)) {
						Fonts.levelFont.drawString(g, String.valueOf(upgradeLevel), x + 11, y, 0);
					}
				}
			}
		} catch (Exception e) {
			return;
		}
		if (slots > 0) {
			Fonts.levelFont.drawString(g, new StringBuffer("+").append(slots).toString(), x + 11, y - 3, 0);
		}
	}

	/**
	 * Reads a 20-byte block of five big-endian int32 gem-type ids from a
	 * packet stream and stores it for the next
	 * {@link #readBonuses(byte[])} call to consume.
	 *
	 * @param in input stream positioned at the start of the gem block
	 * @throws IOException on read failure
	 */
	public static void readGems(DataInputStream in) throws IOException {
		// The array is assigned before reading, so a failed read leaves pendingGems with zeros in
		// the unread positions.
		pendingGems = new int[5];
		pendingGems[0] = in.readInt();
		pendingGems[1] = in.readInt();
		pendingGems[2] = in.readInt();
		pendingGems[3] = in.readInt();
		pendingGems[4] = in.readInt();
	}

	/**
	 * Returns the gem type id socketed at position {@code idx}, or
	 * {@code -1} when no gems are set or {@code idx} is out of range.
	 */
	public int gem(int idx) {
		if (gems == null || idx < 0 || idx >= 5) {
			return -1;
		}
		return gems[idx];
	}

	/**
	 * Resolves a gem type id to its cached icon image, requesting it via
	 * {@link RequestSender} on a miss.
	 */
	public static Image gemImage(int gemId) {
		if (gemId >= 0) {
			if (ImageRegistry.contains(gemId)) {
				return ImageRegistry.findImage(gemId);
			}
			// The id is cast to a byte, so ids above 127 wrap. Returns null until the image is
			// cached, so callers must ask again later.
			RequestSender.instance().requestImage((byte) 0, (byte) gemId, (byte) -1);
		}
		return null;
	}

	/**
	 * Returns flat bonus value at idx.
	 *
	 * @param idx stat index 0..4
	 */
	public int flatStat(int idx) {
		// No bounds check; an idx outside 0..4 throws.
		return flatBonus[idx];
	}

	/**
	 * Returns percent bonus value at idx.
	 *
	 * @param idx stat index 0..4
	 */
	public int percentStat(int idx) {
		return percentBonus[idx];
	}

	/**
	 * Returns the socket count.
	 */
	public int slotCount() {
		// Masked to unsigned: a stored byte of -1 reads as 255.
		return slots & 0xFF;
	}

	/**
	 * Returns the days-remaining counter.
	 */
	public int daysLeft() {
		return days & 0xFF;
	}

	/**
	 * Returns the item name string.
	 */
	public String getName() {
		return name;
	}
}
