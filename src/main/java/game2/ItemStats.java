/*
 * Holds one item's display data and stat bonuses, and draws and describes it. Five stats are
 * tracked as flat and percent bonuses, and readStats or computeTotals turn them into totals using
 * the player's base stats. The per-part sprite rectangles drive drawItem, drawBadges draws the
 * inventory icon and counters, and describe builds a text summary. zzReadGems stores gem ids in a
 * static slot that the next readStats call attaches to its item, so the two calls must run in that
 * order.
 */
package game2;

import game.vellaRo.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemStats {
    public int tier;
    public short itemId;
    /**
     * Each of these six arrays holds one value per sprite part, indexed by the part argument of
     * drawItem.
     */
    public short[] srcX;
    public short[] srcY;
    public byte[] width;
    public byte[] height;
    public byte[] offsetX;
    public byte[] offsetY;
    /**
     * drawBadges multiplies this by the item sheet's width to get the top edge of the icon cell
     * used when hasIcon is false.
     */
    public short iconRow;
    public byte slot;
    /**
     * Selects the sheet in ImageBank.sheets and the sprite box size in drawItem.
     */
    public byte kind;
    public byte slotCount;
    /**
     * When 0, describe lists the percent bonuses; any other value replaces them with a fixed note.
     */
    public byte mode;
    public boolean isLocked;
    public int stackCount = 1;
    public int subCount = 1;
    public boolean selected = false;
    /**
     * Per-stat totals: the flat bonus plus the percent bonus applied to the player's base stat,
     * cut to 16 bits.
     */
    public int[] totalStats = new int[5];
    public int[] flatStats = new int[5];
    public int[] pctStats = new int[5];
    /**
     * Filled only by splitBonuses and read only by describeBonuses; copyStats and copyAll leave
     * them untouched.
     */
    private int[] flatBonuses = new int[5];
    private int[] pctBonuses = new int[5];
    public int itemIndex;
    public byte daysLeft;
    public String itemName;
    public int count;
    public int value;
    public byte quality;
    public int price;
    public boolean isEquipped = false;
    public byte rank;
    public boolean hasIcon = false;
    public String description;
    public Image icon;
    public int[] zzGems;
    /**
     * Gem ids read by zzReadGems and held for the next readStats call, which moves them onto that
     * item and clears the slot.
     */
    public static int[] zzLastGems;

    /**
     * Copies the first six entries of each sprite array, so each must have at least six; value
     * becomes the icon index.
     */
    public ItemStats(short itemIndex, byte slotType, short[] sx, short[] sy, byte[] w, byte[] h, byte[] ox, byte[] oy, short value, byte rank) {
        this.itemId = itemIndex;
        this.slot = slotType;
        this.srcX = new short[6];
        this.srcY = new short[6];
        this.width = new byte[6];
        this.height = new byte[6];
        this.offsetX = new byte[6];
        this.offsetY = new byte[6];
        for (int i = 0; i < 6; i++) {
            this.srcX[i] = sx[i];
            this.srcY[i] = sy[i];
            this.width[i] = w[i];
            this.height[i] = h[i];
            this.offsetX[i] = ox[i];
            this.offsetY[i] = oy[i];
        }
        this.iconRow = value;
        this.rank = rank;
    }

    public ItemStats() {
    }

    public final void computeTotals() {
        for (int i = 0; i < 5; i++) {
            this.totalStats[i] = 0;
            int[] totals = this.totalStats;
            // The short cast keeps each total in 16-bit range. With flat 5, base 40 and percent
            // 25, the total is 5 + 40 * 25 / 100 = 15, and integer division drops fractions.
            totals[i] = (short) (totals[i] + this.flatStats[i]);
            totals = this.totalStats;
            totals[i] = (short) (totals[i] + TerrainMidlet.myInfo.baseStats[i] * this.pctStats[i] / 100);
        }
    }

    public final void clearStats() {
        for (int i = 0; i < 5; i++) {
            this.totalStats[i] = 0;
            this.pctStats[i] = 0;
            this.flatStats[i] = 0;
        }
    }

    /**
     * Copies the stats but shares the gem array with right instead of copying it.
     */
    public final void copyStats(ItemStats right) {
        this.zzGems = right.zzGems;
        for (int i = 0; i < 5; i++) {
            this.flatStats[i] = right.flatStats[i];
            this.totalStats[i] = right.totalStats[i];
            this.pctStats[i] = right.pctStats[i];
        }
    }

    public final void readStats(byte[] data) {
        // Pending gems are consumed once, so only the first item read after zzReadGems receives
        // them.
        if (zzLastGems != null) {
            this.zzGems = zzLastGems;
            zzLastGems = null;
        }
        int pct;
        int flat;
        // Exactly 20 bytes selects the 16-bit format; any other length is read as byte pairs.
        if (data.length == 20) {
            // Five pairs of big-endian signed 16-bit values: flat bonus, then percent bonus.
            for (int i = 0; i < 5; i++) {
                flat = (data[i * 4] & 255) << 8 | data[i * 4 + 1] & 255;
                // Converts the unsigned value to signed: bytes FF FE give 65534, which becomes -2.
                if (flat > 32767) {
                    flat -= 65536;
                }
                pct = (data[i * 4 + 2] & 255) << 8 | data[i * 4 + 3] & 255;
                if (pct > 32767) {
                    pct -= 65536;
                }
                this.flatStats[i] = flat;
                this.pctStats[i] = pct;
                this.totalStats[i] = (short) (flat + TerrainMidlet.myInfo.baseStats[i] * pct / 100);
            }
        } else {
            // Pairs of signed bytes: flat bonus, then percent bonus.
            for (int i = 0; i < 5 && i * 2 + 1 < data.length; i++) {
                // The loop runs only for complete pairs: a 6-byte array sets stats 0 to 2 and
                // leaves stats 3 and 4 unchanged.
                flat = data[i * 2];
                pct = data[i * 2 + 1];
                this.flatStats[i] = flat;
                this.pctStats[i] = pct;
                this.totalStats[i] = (short) (flat + TerrainMidlet.myInfo.baseStats[i] * pct / 100);
            }
        }
    }

    /**
     * Needs at least 10 bytes. Byte 2k goes to flatBonuses[k] and byte 2k+1 to pctBonuses[k], so
     * bytes 2 and 3 become stat 1's flat and percent bonuses.
     */
    public final void splitBonuses(byte[] data) {
        int flatIndex = 0;
        int i = 0;

        // Even bytes are flat bonuses, odd bytes the matching percent bonuses.
        for (i = 0; i < 10; i++) {
            if (i % 2 == 0) {
                this.flatBonuses[flatIndex] = data[i];
                flatIndex++;
            } else {
                // The preceding even byte has already advanced flatIndex, hence the minus one.
                this.pctBonuses[flatIndex - 1] = data[i];
            }
        }
    }

    /**
     * Copies the sprite arrays element by element into fresh arrays sized from src, plus identity,
     * rank, quality and stats. Fields not assigned here, such as the name, price and counts, keep
     * their own values, and the gem array is shared.
     */
    public final void copyAll(ItemStats src) {
        this.zzGems = src.zzGems;
        this.iconRow = src.iconRow;
        this.kind = src.kind;
        this.slot = src.slot;
        this.itemId = src.itemId;
        this.daysLeft = src.daysLeft;
        int length = src.srcX.length;
        this.srcX = new short[length];
        this.srcY = new short[length];
        this.width = new byte[length];
        this.height = new byte[length];
        this.offsetX = new byte[length];
        this.offsetY = new byte[length];

        for (int i = 0; i < length; i++) {
            this.srcX[i] = src.srcX[i];
            this.srcY[i] = src.srcY[i];
            this.width[i] = src.width[i];
            this.height[i] = src.height[i];
            this.offsetX[i] = src.offsetX[i];
            this.offsetY[i] = src.offsetY[i];
        }

        this.rank = src.rank;
        this.tier = src.tier;
        this.quality = src.quality;
        this.copyStats(src);
    }

    public final String describe() {
        String text = "";
        // Each flat bonus appears only when non-zero. The percent bonuses or the mode note follow,
        // then the expiry text and the slot count.
        if (this.flatStats[0] != 0) {
            text = text + Strings.firstStatName() + " +" + this.flatStats[0] + ".";
        }
        if (this.flatStats[1] != 0) {
            text = text + " " + Strings.secondStatName() + " +" + this.flatStats[1] + ".";
        }
        if (this.flatStats[2] != 0) {
            text = text + " " + Strings.thirdStatName() + " +" + this.flatStats[2] + ".";
        }
        if (this.flatStats[3] != 0) {
            text = text + " " + Strings.fourthStatName() + " +" + this.flatStats[3] + ".";
        }
        if (this.flatStats[4] != 0) {
            text = text + " " + Strings.fifthStatName() + " +" + this.flatStats[4] + ".";
        }
        if (this.mode == 0) {
            if (this.pctStats[0] != 0) {
                text = text + " " + Strings.firstStatName() + " +" + this.pctStats[0] + "%.";
            }
            if (this.pctStats[1] != 0) {
                text = text + " " + Strings.secondStatName() + " +" + this.pctStats[1] + "%.";
            }
            if (this.pctStats[2] != 0) {
                text = text + " " + Strings.thirdStatName() + " +" + this.pctStats[2] + "%.";
            }
            if (this.pctStats[3] != 0) {
                text = text + " " + Strings.fourthStatName() + " +" + this.pctStats[3] + "%.";
            }
            if (this.pctStats[4] != 0) {
                text = text + " " + Strings.fifthStatName() + " +" + this.pctStats[4] + "%.";
            }
        } else {
            text = text + " " + Strings.modeNote();
        }

        // When no days are left, a fixed text takes the place of the day count.
        if (this.daysLeft != 0) {
            text = text + " " + Strings.daysLabel() + ": " + this.daysLeft + ".";
        } else {
            text = text + " H\u1ebft h\u1ea1n s\u1eed d\u1ee5ng .";
        }

        // The slot count is appended every time, even when it is zero.
        text = text + " " + Strings.slotsLabel() + " " + this.slotCount + ".";
        return text;
    }

    /**
     * Same stat order as describe, but taken from the arrays set by splitBonuses, with no mode,
     * day or slot text.
     */
    public final String describeBonuses() {
        String text = "";
        if (this.flatBonuses[0] != 0) {
            text += Strings.firstStatName() + " +" + this.flatBonuses[0] + " ";
        }
        if (this.flatBonuses[1] != 0) {
            text += " " + Strings.secondStatName() + " +" + this.flatBonuses[1] + " ";
        }
        if (this.flatBonuses[2] != 0) {
            text += " " + Strings.thirdStatName() + " +" + this.flatBonuses[2] + " ";
        }
        if (this.flatBonuses[3] != 0) {
            text += " " + Strings.fourthStatName() + " +" + this.flatBonuses[3] + " ";
        }
        if (this.flatBonuses[4] != 0) {
            text += " " + Strings.fifthStatName() + " +" + this.flatBonuses[4] + " ";
        }
        if (this.pctBonuses[0] != 0) {
            text += " " + Strings.firstStatName() + " +" + this.pctBonuses[0] + "% ";
        }
        if (this.pctBonuses[1] != 0) {
            text += " " + Strings.secondStatName() + " +" + this.pctBonuses[1] + "% ";
        }
        if (this.pctBonuses[2] != 0) {
            text += " " + Strings.thirdStatName() + " +" + this.pctBonuses[2] + "% ";
        }
        if (this.pctBonuses[3] != 0) {
            text += " " + Strings.fourthStatName() + " +" + this.pctBonuses[3] + "% ";
        }
        if (this.pctBonuses[4] != 0) {
            text += " " + Strings.fifthStatName() + " +" + this.pctBonuses[4] + "%";
        }
        return text;
    }

    public final void drawItem(Graphics graphics, int transform, int part, int x, int y) {
        int spriteWidth = 0;
        int spriteHeight = 0;
        // Kinds not matched here leave the box at 0 by 0, so the position then depends only on x,
        // y and the offsets.
        if (this.kind == 0 || this.kind == 1 || this.kind == 2 || this.kind == 4 || this.kind == 5 || this.kind == 8 || this.kind == 9) {
            spriteWidth = 24;
            spriteHeight = 24;
        }

        if (this.kind == 3) {
            spriteWidth = 30;
            spriteHeight = 32;
        }

        if (this.kind == 6) {
            spriteWidth = 29;
            spriteHeight = 24;
        }

        if (this.kind == 7) {
            spriteWidth = 32;
            spriteHeight = 32;
        }

        // Parts 6 and above draw nothing, and only transforms 0 and 2 are drawn.
        if (part < 6) {
            if (transform == 0) {
                // Places the part's top-left at 18 + offsetX right of the box's left edge (x minus
                // half the width) and 40 + offsetY below its top (y minus the height). For kind 3
                // at x 100 with offsetX 2, that is 18 + 2 + 85 = 105.
                graphics.drawRegion(ImageBank.sheets[this.kind], this.srcX[part], this.srcY[part], this.width[part], this.height[part], transform, 18 + this.offsetX[part] + (x - spriteWidth / 2), 40 + this.offsetY[part] + (y - spriteHeight), 0);
            }

            // Mirrored: the horizontal offset is applied from the other side.
            if (transform == 2) {
                // Anchor 24 is TOP|RIGHT, so the computed x is the mirrored part's right edge. For
                // kind 3 at x 100 with offsetX 2 it is 115 - 20 = 95, the mirror of 105 about x
                // 100.
                graphics.drawRegion(ImageBank.sheets[this.kind], this.srcX[part], this.srcY[part], this.width[part], this.height[part], transform, (x + spriteWidth / 2) - (18 + this.offsetX[part]), 40 + this.offsetY[part] + (y - spriteHeight), 24);
            }
        }
    }

    public final void drawBadges(Graphics graphics, int x, int y) {
        try {
            Image sheet = Assets.itemSheet;
            if (sheet != null) {
                if (!this.hasIcon) {
                    // Without its own icon, the item draws a 16 by 16 cell from the shared item
                    // sheet at the position derived from iconRow.
                    graphics.drawRegion(sheet, 0, this.iconRow * sheet.getWidth(), 16, 16, 0, x, y, 0);
                } else {
                    if (this.icon != null) {
                        // Anchor 3 centres the icon in the middle of the 16-pixel cell.
                        graphics.drawImage(this.icon, x + 8, y + 8, 3);
                    }

                    if (this.stackCount > 1) {
                        FontRenderer.countFont.drawString(graphics, String.valueOf(this.stackCount), x + 11, y + 11, 0);
                    }

                    // Equipped items show the sub-count from 1 upward, other items only from 2
                    // upward.
                    if (this.subCount > 1 && !this.isEquipped || this.subCount > 0 && this.isEquipped) {
                        FontRenderer.bonusFont.drawString(graphics, String.valueOf(this.subCount), x + 11, y, 0);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while drawing returns before the slot count is drawn.
            return;
        }
        if (this.slotCount > 0) {
            FontRenderer.bonusFont.drawString(graphics, "+" + this.slotCount, x + 11, y - 3, 0);
        }
    }

    /**
     * Reads five 32-bit gem ids into the pending static slot; a readStats call must follow for
     * them to reach an item.
     */
    public static void zzReadGems(DataInputStream in) throws IOException {
        zzLastGems = new int[5];
        zzLastGems[0] = in.readInt();
        zzLastGems[1] = in.readInt();
        zzLastGems[2] = in.readInt();
        zzLastGems[3] = in.readInt();
        zzLastGems[4] = in.readInt();
    }

    public int zzGem(int index) {
        // Returns -1 when no gems are attached or the index is outside 0 to 4.
        if (this.zzGems != null && index >= 0 && index < 5) {
            return this.zzGems[index];
        } else {
            return -1;
        }
    }

    /**
     * Returns the registry's image when it holds this id; otherwise sends an image request through
     * NetClient and returns null. Negative ids return null without a request.
     */
    public static Image zzGemImage(int id) {
        if (id >= 0) {
            if (ImageRegistry.contains(id)) {
                return ImageRegistry.findImage(id);
            }

            NetClient.getInstance().requestImage((byte) 0, (byte) id, (byte) -1);
        }

        return null;
    }

    public int zzStat(int index) {
        // The index must be 0 to 4, or the array access throws.
        return this.flatStats[index];
    }

    public int zzPct(int index) {
        return this.pctStats[index];
    }

    public int zzSlots() {
        // Masks the signed byte to 0-255, so a stored -1 reads as 255; zzDays does the same.
        return this.slotCount & 255;
    }

    public int zzDays() {
        return this.daysLeft & 255;
    }

    public String zzName() {
        return this.itemName;
    }
}
