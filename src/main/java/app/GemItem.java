/*
 * Holds one item's sprite layout, stat bonuses and gem data, and turns them into drawings and
 * description text. Stats arrive as byte arrays through readStats and readGemStats, or are copied
 * from another item. Gem data comes in two steps: the static zzReadGems stores five ints, and the
 * next readStats call on any instance moves them into that instance's zzGems. drawItem and
 * drawBadge draw through image sheets held in other classes, and describeStats and describeGems
 * build readable stat lines from the same arrays.
 */
package app;

import app.vellaRo.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Item with six sprite regions, five-entry stat arrays (flat, percent and their totals) and gem
 * data. Totals depend on TerrainMidlet.myInfo.baseValues at the moment they are computed.
 */
public final class GemItem {
    public boolean selected;
    public boolean isMaxed;
    public boolean useIconImage;    // render via badgeImage vs icon sprite
    public Image badgeImage;        // badge image drawn when useIconImage
    /**
     * drawBadge shows the level only when it is above 1, or when the item is maxed and the level
     * is above 0.
     */
    public int level = 1;

    /**
     * Drawn as "+n" by drawBadge when positive; zzSlots reads it unsigned as 0–255.
     */
    public byte slots;
    /**
     * describeStats prints this when non-zero and a fixed text otherwise; zzDays reads it
     * unsigned.
     */
    public byte days;
    public boolean marked;

    public int sortOrder;

    // Stat arrays, one entry per stat
    public int[] totals = new int[5];
    public int[] flatBonus = new int[5];    // flat stat bonuses
    public int[] percentBonus = new int[5];    // percent stat bonuses
    private int[] gemFlat = new int[5]; // per-gem flat stats
    private int[] gemPercent = new int[5]; // per-gem percent stats
    /**
     * Shared by reference: copyStats and copyFrom assign the same array instead of cloning it, so
     * writes through one item show in the other.
     */
    public int[] zzGems;                // gem per slot, taken from zzLastGems
    public int price;

    public byte percentMode; // non-zero: percent bonuses are replaced by a fixed text
    public short iconIndex;        // icon/sprite index
    public byte tier;
    public byte rarity;
    public byte type;              // item type, selects the sprite sheet
    public byte quality;
    /**
     * drawBadge prints the count only when it is above 1.
     */
    public int stackCount = 1;
    public int extraValue;
    /**
     * The six sprite arrays hold one entry per sprite slot drawn by drawItem. The constructor
     * fixes them at six, while copyFrom sizes them from the source item.
     */
    public byte[] offsetX; // per-sprite x-offset
    public byte[] offsetY; // per-sprite y-offset
    public short[] srcX; // image region x offset
    public short[] srcY; // image region y offset
    public byte[] srcWidth; // sprite width
    public byte[] srcHeight; // sprite height
    public short itemId; // item ID

    // String fields
    public String name;
    public String description;

    // int fields
    public int category;

    // Item constructor with six sprite regions
    public GemItem(short _itemId, byte _quality,
                           short[] _srcX, short[] _srcY,
                           byte[] _srcW, byte[] _srcH,
                           byte[] _offX, byte[] _offY,
                           short _iconIndex, byte _tier) {
        // Copies the first six entries of each array, so every array passed in needs at least six
        // elements or the loop throws.
        this.itemId = _itemId;
        this.quality = _quality;
        this.srcX = new short[6];
        this.srcY = new short[6];
        this.srcWidth = new byte[6];
        this.srcHeight = new byte[6];
        this.offsetX = new byte[6];
        this.offsetY = new byte[6];
        for (int i = 0; i < 6; i++) {
            this.srcX[i] = _srcX[i];
            this.srcY[i] = _srcY[i];
            this.srcWidth[i] = _srcW[i];
            this.srcHeight[i] = _srcH[i];
            this.offsetX[i] = _offX[i];
            this.offsetY[i] = _offY[i];
        }
        this.iconIndex = _iconIndex;
        this.tier = _tier;
    }

    // Empty constructor
    public GemItem() {
    }

    // --- Compute totals (flat + %) ---
    public final void computeTotals() {
        // Each total is the flat bonus plus baseValues[i] × percent / 100, using integer division
        // that truncates toward zero. Base 250, percent 12 and flat 5 give 5 + 30 = 35; percent -3
        // gives 5 - 7 = -2.
        for (int i = 0; i < 5; i++) {
            this.totals[i] = 0;
            // Each step is cast to short, so sums outside the 16-bit range wrap.
            this.totals[i] = (short) (this.totals[i] + this.flatBonus[i]);
            this.totals[i] = (short) (this.totals[i] + TerrainMidlet.myInfo.baseValues[i] * this.percentBonus[i]
                    / 100);
        }
    }

    // --- Reset all stats ---
    public final void reset() {
        // Only the three main stat arrays are cleared; gem stats, zzGems and the other fields keep
        // their values.
        for (int i = 0; i < 5; i++) {
            this.totals[i] = 0;
            this.percentBonus[i] = 0;
            this.flatBonus[i] = 0;
        }
    }

    // --- Copy stats from another item ---
    public final void copyStats(GemItem src) {
        // Copies the per-stat values element by element, but takes zzGems as the same array
        // object.
        this.zzGems = src.zzGems;
        for (int i = 0; i < 5; i++) {
            this.flatBonus[i] = src.flatBonus[i];
            this.totals[i] = src.totals[i];
            this.percentBonus[i] = src.percentBonus[i];
        }
    }

    public final void readStats(byte[] data) {
        // Consumes the gem data left by zzReadGems and clears it, so the same array is taken by
        // only one item. zzReadGems therefore has to run just before the readStats call meant to
        // receive it.
        if (zzLastGems != null) {
            zzGems = zzLastGems;
            zzLastGems = null;
        }
        // Full format: 20 bytes (signed 16-bit flat/percent pairs)
        if (data.length == 20) {
            for (int i = 0; i < 5; i++) {
                // Rebuilds a signed 16-bit value: bytes 0xFF, 0xF6 give 65526, which becomes -10.
                int statFlat = (data[i * 4] & 255) << 8 | data[i * 4 + 1] & 255;
                if (statFlat > 32767) statFlat -= 65536;
                int statPct = (data[i * 4 + 2] & 255) << 8 | data[i * 4 + 3] & 255;
                if (statPct > 32767) statPct -= 65536;
                flatBonus[i] = statFlat;
                percentBonus[i] = statPct;
                totals[i] = (short) (flatBonus[i] + TerrainMidlet.myInfo.baseValues[i] * percentBonus[i] / 100);
            }
            return;
        }
        // Compact format: signed byte flat/pct pairs, one per stat
        for (int i = 0; i < 5; i++) {
            // Stats beyond the data keep their previous values. A 6-byte array sets stats 0–2 and
            // leaves 3 and 4 untouched.
            if (i * 2 + 1 < data.length) {
                byte statFlat = data[i * 2];
                byte statPct = data[i * 2 + 1];
                flatBonus[i] = (int) statFlat;
                percentBonus[i] = (int) statPct;
                totals[i] = (short) (flatBonus[i] + TerrainMidlet.myInfo.baseValues[i] * percentBonus[i] / 100);
            }
        }
    }

    // --- Read gem stat bonuses from 10 signed bytes (flat/pct alternating) ---
    public final void readGemStats(byte[] data) {
        // Even bytes fill gemFlat and odd bytes fill gemPercent, so data[4] and data[5] become
        // stat 2. data needs at least 10 bytes or the loop throws.
        int flatIdx = 0;
        int pctIdx = 0;
        for (int i = 0; i < 10; i++) {
            if (i % 2 == 0) {
                gemFlat[flatIdx] = (int) data[i];
                flatIdx++;
            } else {
                gemPercent[pctIdx] = (int) data[i];
                pctIdx++;
            }
        }
    }

    // --- Copy item data and stats from another item ---
    public final void copyFrom(GemItem src) {
        // Takes identity, sprite layout and stats from src. Fields not assigned here, such as
        // slots, level, price, name and description, keep this item's own values.
        this.zzGems = src.zzGems;
        this.iconIndex = src.iconIndex;
        this.type = src.type;
        this.quality = src.quality;
        this.itemId = src.itemId;
        this.days = src.days;
        // The sprite arrays are rebuilt at the source's length and copied element by element, so
        // the two items do not share them; src.srcX must be non-null.
        int len = src.srcX.length;
        this.srcX = new short[len];
        this.srcY = new short[len];
        this.srcWidth = new byte[len];
        this.srcHeight = new byte[len];
        this.offsetX = new byte[len];
        this.offsetY = new byte[len];
        for (int i = 0; i < len; i++) {
            this.srcX[i] = src.srcX[i];
            this.srcY[i] = src.srcY[i];
            this.srcWidth[i] = src.srcWidth[i];
            this.srcHeight[i] = src.srcHeight[i];
            this.offsetX[i] = src.offsetX[i];
            this.offsetY[i] = src.offsetY[i];
        }
        this.tier = src.tier;
        this.slotIndex = src.slotIndex;
        this.rarity = src.rarity;
        this.copyStats(src);
    }

    // --- Format string showing all stats with labels ---
    public final String describeStats() {
        // Only non-zero entries are listed, flat values first. Only the first flat entry has no
        // leading space, so the text starts with a space whenever flat stat 0 is zero. Flat
        // {0,5,0,0,0}, no percents, days 3 and slots 2 give " <label1> +5. <days>: 3. <slots> 2.".
        String result = "";
        if (this.flatBonus[0] != 0) {
            result = result + StatLabels.statLabel0() + " +" + this.flatBonus[0] + ".";
        }
        if (this.flatBonus[1] != 0) {
            result = result + " " + StatLabels.statLabel1() + " +" + this.flatBonus[1] + ".";
        }
        if (this.flatBonus[2] != 0) {
            result = result + " " + StatLabels.statLabel2() + " +" + this.flatBonus[2] + ".";
        }
        if (this.flatBonus[3] != 0) {
            result = result + " " + StatLabels.statLabel3() + " +" + this.flatBonus[3] + ".";
        }
        if (this.flatBonus[4] != 0) {
            result = result + " " + StatLabels.statLabel4() + " +" + this.flatBonus[4] + ".";
        }
        // A non-zero percentMode replaces all five percent entries with one fixed label, even when
        // they are non-zero.
        if (this.percentMode == 0) {
            if (this.percentBonus[0] != 0) {
                result = result + " " + StatLabels.statLabel0() + " +" + this.percentBonus[0] + "%.";
            }
            if (this.percentBonus[1] != 0) {
                result = result + " " + StatLabels.statLabel1() + " +" + this.percentBonus[1] + "%.";
            }
            if (this.percentBonus[2] != 0) {
                result = result + " " + StatLabels.statLabel2() + " +" + this.percentBonus[2] + "%.";
            }
            if (this.percentBonus[3] != 0) {
                result = result + " " + StatLabels.statLabel3() + " +" + this.percentBonus[3] + "%.";
            }
            if (this.percentBonus[4] != 0) {
                result = result + " " + StatLabels.statLabel4() + " +" + this.percentBonus[4] + "%.";
            }
        } else {
            result = result + " " + StatLabels.percentModeText();
        }
        // Zero days appends a fixed literal text instead of a count.
        if (this.days != 0) {
            result = result + " " + StatLabels.daysLabel() + ": " + this.days + ".";
        } else {
            result += " Hết hạn sử dụng .";
        }
        result = result + " " + StatLabels.slotsLabel() + " " + this.slots + ".";
        return result;
    }

    // --- Format string showing gem bonuses ---
    public final String describeGems() {
        // Same pattern as describeStats but with space separators, flat gem values before percent
        // ones, and no days or slots.
        String result = "";
        if (this.gemFlat[0] != 0) {
            result = result + StatLabels.statLabel0() + " +" + this.gemFlat[0] + " ";
        }
        if (this.gemFlat[1] != 0) {
            result = result + " " + StatLabels.statLabel1() + " +" + this.gemFlat[1] + " ";
        }
        if (this.gemFlat[2] != 0) {
            result = result + " " + StatLabels.statLabel2() + " +" + this.gemFlat[2] + " ";
        }
        if (this.gemFlat[3] != 0) {
            result = result + " " + StatLabels.statLabel3() + " +" + this.gemFlat[3] + " ";
        }
        if (this.gemFlat[4] != 0) {
            result = result + " " + StatLabels.statLabel4() + " +" + this.gemFlat[4] + " ";
        }
        if (this.gemPercent[0] != 0) {
            result = result + " " + StatLabels.statLabel0() + " +" + this.gemPercent[0] + "% ";
        }
        if (this.gemPercent[1] != 0) {
            result = result + " " + StatLabels.statLabel1() + " +" + this.gemPercent[1] + "% ";
        }
        if (this.gemPercent[2] != 0) {
            result = result + " " + StatLabels.statLabel2() + " +" + this.gemPercent[2] + "% ";
        }
        if (this.gemPercent[3] != 0) {
            result = result + " " + StatLabels.statLabel3() + " +" + this.gemPercent[3] + "% ";
        }
        if (this.gemPercent[4] != 0) {
            result = result + " " + StatLabels.statLabel4() + " +" + this.gemPercent[4] + "%";
        }
        return result;
    }

    // --- Draw item sprite ---
    public final void drawItem(Graphics g, int pose, int slot, int x, int y) {
        // Picks the drawn box size from the type. Any type not listed keeps 0×0, which moves the
        // offsets alone.
        int drawW = 0;
        int drawH = 0;
        if (this.type == 0 || this.type == 1 || this.type == 2
                || this.type == 4 || this.type == 5 || this.type == 8
                || this.type == 9) {
            drawW = 24;
            drawH = 24;
        }
        if (this.type == 3) {
            drawW = 30;
            drawH = 32;
        }
        if (this.type == 6) {
            drawW = 29;
            drawH = 24;
        }
        if (this.type == 7) {
            drawW = 32;
            drawH = 32;
        }
        // Slots of 6 or more draw nothing. pose is passed as the drawRegion transform, and only 0
        // (none) and 2 (TRANS_MIRROR) draw anything. For type 3 with pose 0 and offsetX 2, the
        // left edge is x - 15 + 2 + 18 = x + 5.
        if (slot < 6) {
            if (pose == 0) {
                g.drawRegion(ImageBank.itemSheets[this.type], this.srcX[slot],
                        this.srcY[slot], this.srcWidth[slot], this.srcHeight[slot],
                        pose, x - drawW / 2 + this.offsetX[slot] + 18, y
                                - drawH + this.offsetY[slot] + 40, 0);
            }
            // The mirrored draw is anchored TOP|RIGHT (24) and subtracts the x offset, so the
            // sprite mirrors around x at the same distance.
            if (pose == 2) {
                g.drawRegion(ImageBank.itemSheets[this.type], this.srcX[slot],
                        this.srcY[slot], this.srcWidth[slot], this.srcHeight[slot],
                        pose, x + drawW / 2 - (this.offsetX[slot] + 18), y
                                - drawH + this.offsetY[slot] + 40, 24);
            }
        }
    }

    // --- Draw 16x16 badge icon with optional count and level ---
    public final void drawBadge(Graphics g, int x, int y) {
        Image iconSheet;
        try {
            // With no icon sheet loaded nothing is drawn in this block, though the slot indicator
            // below still runs.
            if ((iconSheet = ImageHolder.iconSheet) != null) {
                if (!this.useIconImage) {
                    // Icon cells are stacked vertically, each as tall as the sheet is wide, and a
                    // 16×16 region is cut at iconIndex × width.
                    g.drawRegion(iconSheet, 0, this.iconIndex
                            * iconSheet.getWidth(), 16, 16, 0, x, y,
                            0);
                } else {
                    if (this.badgeImage != null) {
                        // Centred (anchor 3) in the 16×16 badge box.
                        g.drawImage(this.badgeImage, x + 8, y + 8, 3);
                    }
                    if (this.stackCount > 1) {
                        FontRenderer.countFont.drawString(g,
                                String.valueOf(this.stackCount), x + 11, y
                                        + 11, 0);
                    }
                    // Level 1 is hidden on a normal item but shown on a maxed one.
                    if (this.level > 1 && !this.isMaxed || this.level > 0
                            && this.isMaxed) {
                        FontRenderer.labelFont.drawString(g,
                                String.valueOf(this.level), x + 11, y, 0);
                    }
                }
            }
        } catch (Exception e) {
            return;
        }

        // Gem slot indicator
        if (this.slots > 0) {
            // Skipped whenever the try block above threw, because the catch returns early.
            FontRenderer.labelFont.drawString(g, "+" + this.slots, x + 11, y - 3, 0);
        }
    }

    // Read 5 ints (20 bytes) of gem data from DataInputStream
    public static void zzReadGems(DataInputStream dis) throws IOException {
        // Reads five big-endian ints and replaces any pending array. If a read fails, the
        // IOException propagates and zzLastGems keeps the partly filled array.
        zzLastGems = new int[5];
        zzLastGems[0] = dis.readInt();
        zzLastGems[1] = dis.readInt();
        zzLastGems[2] = dis.readInt();
        zzLastGems[3] = dis.readInt();
        zzLastGems[4] = dis.readInt();

    }

    public int zzGem(int slot) {
        // Returns -1 when no gem data was taken or the slot is outside 0–4.
        return zzGems == null || slot < 0 || slot >= 5 ? -1 : zzGems[slot];

    }


    // Gem data read by zzReadGems, taken over by the next readStats call
    public static int[] zzLastGems;

    // Returns the gem image, requesting it when it is not loaded yet
    public static Image zzGemImage(int slot) {
        // A negative slot returns null without sending a request.
        if (slot >= 0) {
            if (ImageRegistry.contains(slot)) {
                return ImageRegistry.findImage(slot);
            }

            // Returns null after sending the request, so callers must handle a missing image and
            // ask again later.
            RequestSender.getInstance().requestImage((byte) 0, (byte) slot,
                    (byte) -1);
        }
        return null;
    }

    public int zzStat(int slot) {
        // The index selects a flat bonus and must be 0–4, since there is no bounds check.
        return this.flatBonus[slot];
    }

    public int zzPct(int statIndex) {
        return this.percentBonus[statIndex];
    }

    public int zzSlots() {
        // Masks the signed byte, so a stored -1 reads as 255.
        return this.slots & 255;
    }

    public int zzDays() {
        return this.days & 255;
    }

    public String zzName() {
        return this.name;
    }

    public int slotIndex;

}
