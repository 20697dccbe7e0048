/*
 * Models one inventory item. It holds six body-part source rectangles, five stats with flat and
 * percentage bonuses, and display data such as icon frame, level, stack count and sockets. totals
 * is derived from stats, the percentages and the player's base values, and recalculate or
 * readStats keep it in step. readGems parks a gem list in the static pendingGems, and the next
 * readStats on any Gear takes it. The class can also build text descriptions, and it can draw
 * either a body part from ItemImages.sheets or an inventory icon.
 */
package app.game;

import app.selnoVo.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Gear {
   public short[] srcX;
   public short[] srcY;
   public byte[] srcW;
   public byte[] srcH;
   public byte[] srcXOff;
   public byte[] srcYOff;
   /**
    * Not set anywhere in this class; NextStepAction2 compares it with 5 for the selected upgrade
    * row.
    */
   public int        index;
   public short itemKind;
   public byte slotType;
   public int stackCount;
   public int[] stats;
   private int[] packedFlat;
   private int[] packedPct;
   public int sellPrice;
   public byte expiryDays;
   public byte slots;
   public String itemName;
   public String note;
   public byte bonusMode;
   public int level;
   public boolean equipped;
   public byte category;
   public int[] totals;

   public int[] statFlat;
   public boolean levelInverted;
   public byte quality;
   public Image badgeIcon;
   public byte sortOrder;
   public int weight;
   public int rank;
   public int tier;
   public boolean showBadges;
   public short iconFrame;
   public boolean locked;

   /**
    * Each total is stats plus base times percent over 100, truncated to 16 bits. For example,
    * stats 10, base 200 and pct 15 give 10 + 30 = 40. Integer division rounds toward zero, so base
    * 33 with 10% adds only 3.
    */
   public final void recalculate() {
      for(int i = 0; i < 5; ++i) {
         this.totals[i] = 0;
         this.totals[i] = (short)(this.totals[i] + this.stats[i]);
         this.totals[i] = (short)(this.totals[i] + TerrainMidlet.myInfo.baseValues[i] * this.statFlat[i] / 100);
      }

   }

   /**
    * Leaves gems, the packed arrays and all display fields untouched.
    */
   public final void clear() {
      for(int i = 0; i < 5; ++i) {
         this.totals[i] = 0;
         this.statFlat[i] = 0;
         this.stats[i] = 0;
      }

   }

   /**
    * Stat values are copied element by element, so the two items keep separate arrays, but the
    * gems array reference is shared.
    */
   public final void copyStats(Gear other) {
      gems = other.gems;
      for(int i = 0; i < 5; ++i) {
         this.stats[i] = other.stats[i];
         this.totals[i] = other.totals[i];
         this.statFlat[i] = other.statFlat[i];
      }

   }

   // 20 bytes: five pairs of signed 16-bit values; otherwise pairs of single bytes
   public final void readStats(byte[] data) {
      // A gem list left by readGems is taken by the next stats read, so it attaches to exactly
      // one item.
      if (pendingGems != null) {
         gems = pendingGems;
         pendingGems = null;
      }

      int i;
      int flat;

      // Each stat takes four bytes: a big-endian 16-bit flat value, then a 16-bit percent, both
      // sign-extended. For example, bytes FF F6 give 65526, which becomes -10.
      if(data.length == 20) {
         for(i = 0; i < 5; ++i) {
            flat = data[i * 4] & 255;
            flat <<= 8;
            flat |= data[i * 4 + 1] & 255;
            if(flat > '\u7fff') {
               flat -= 65536;
            }

            int pct = data[i * 4 + 2] & 255;
            pct <<= 8;
            pct |= data[i * 4 + 3] & 255;
            if(pct > '\u7fff') {
               pct -= 65536;
            }

            this.stats[i] = flat;
            this.statFlat[i] = pct;
            this.totals[i] = (short)(flat + TerrainMidlet.myInfo.baseValues[i] * pct / 100);
         }
      } else {
         // Reads signed single-byte pairs and stops at the first incomplete pair. A 6-byte array
         // therefore sets stats 0 to 2 and leaves stats 3 and 4 as they were.
         for(i = 0; i < 5 && i * 2 + 1 < data.length; ++i) {
            flat = data[i * 2];
            int pct = data[i * 2 + 1];
            this.stats[i] = flat;
            this.statFlat[i] = pct;
            this.totals[i] = (short)(flat + TerrainMidlet.myInfo.baseValues[i] * pct / 100);
         }

      }
   }

   // even bytes are flat bonuses, odd bytes are percent bonuses
   public final void readPackedStats(byte[] data) {
      // Needs at least 10 bytes. For example, data[4] goes to packedFlat[2] and data[5] goes to
      // packedPct[2].
      int flatIndex = 0;
      int pctIndex = 0;

      for(int i = 0; i < 10; ++i) {
         if(i % 2 == 0) {
            this.packedFlat[flatIndex] = data[i];
            ++flatIndex;
         } else{
            this.packedPct[pctIndex] = data[i];
            ++pctIndex;
         }
      }

   }

   /**
    * Copies identity, part geometry, tier, quality and stats. It does not copy itemName, note,
    * level, stackCount, slots or the packed values. The part arrays are rebuilt at the source's
    * length, so later edits to either item do not affect the other.
    */
   public final void copyFrom(Gear other) {
      gems = other.gems;
      this.iconFrame = other.iconFrame;
      this.slotType = other.slotType;
      this.category = other.category;
      this.itemKind = other.itemKind;
      this.expiryDays = other.expiryDays;
      int length = other.srcX.length;
      this.srcX = new short[length];
      this.srcY = new short[length];
      this.srcW = new byte[length];
      this.srcH = new byte[length];
      this.srcXOff = new byte[length];
      this.srcYOff = new byte[length];

      for(int i = 0; i < length; ++i) {
         this.srcX[i] = other.srcX[i];
         this.srcY[i] = other.srcY[i];
         this.srcW[i] = other.srcW[i];
         this.srcH[i] = other.srcH[i];
         this.srcXOff[i] = other.srcXOff[i];
         this.srcYOff[i] = other.srcYOff[i];
      }

      this.sortOrder = other.sortOrder;
      this.tier = other.tier;

      this.quality = other.quality;
      this.copyStats(other);
   }

   public final String describe() {
      // The result starts with a space when stats[0] is zero, because only the first clause has no
      // leading separator.
      String text = "";
      if(this.stats[0] != 0) {
         text = text + Strings.statLabel0() + " +" + this.stats[0] + ".";
      }

      if(this.stats[1] != 0) {
         text = text + " " + Strings.statLabel1() + " +" + this.stats[1] + ".";
      }

      if(this.stats[2] != 0) {
         text = text + " " + Strings.statLabel2() + " +" + this.stats[2] + ".";
      }

      if(this.stats[3] != 0) {
         text = text + " " + Strings.statLabel3() + " +" + this.stats[3] + ".";
      }

      if(this.stats[4] != 0) {
         text = text + " " + Strings.statLabel4() + " +" + this.stats[4] + ".";
      }

      // A nonzero bonusMode replaces all percentage clauses with a single label.
      if(this.bonusMode == 0) {
         if(this.statFlat[0] != 0) {
            text = text + " " + Strings.statLabel0() + " +" + this.statFlat[0] + "%.";
         }

         if(this.statFlat[1] != 0) {
            text = text + " " + Strings.statLabel1() + " +" + this.statFlat[1] + "%.";
         }

         if(this.statFlat[2] != 0) {
            text = text + " " + Strings.statLabel2() + " +" + this.statFlat[2] + "%.";
         }

         if(this.statFlat[3] != 0) {
            text = text + " " + Strings.statLabel3() + " +" + this.statFlat[3] + "%.";
         }

         if(this.statFlat[4] != 0) {
            text = text + " " + Strings.statLabel4() + " +" + this.statFlat[4] + "%.";
         }
      } else {
         text = text + " " + Strings.bonusModeLabel();
      }

      String withExpiry;
      // expiryDays is a signed byte here, so values above 127 print negative; days gives the
      // 0..255 value.
      if(this.expiryDays != 0) {
         withExpiry = text + " " + Strings.expiryLabel() + ": " + this.expiryDays + ".";
      } else {
         // When expiryDays is zero, a fixed text is used instead of a day count.
         withExpiry = text + " H\u1ebft h\u1ea1n s\u1eed d\u1ee5ng .";
      }

      return withExpiry + " " + Strings.slotsLabel() + " " + this.slots + ".";
   }

   /**
    * Builds the same kind of clause list from the values readPackedStats stored, with no bonusMode
    * switch. Each clause ends in a space except the last percentage clause.
    */
   public final String describePacked() {
      String text = "";
      if(this.packedFlat[0] != 0) {
         text = text + Strings.statLabel0() + " +" + this.packedFlat[0] + " ";
      }

      if(this.packedFlat[1] != 0) {
         text = text + " " + Strings.statLabel1() + " +" + this.packedFlat[1] + " ";
      }

      if(this.packedFlat[2] != 0) {
         text = text + " " + Strings.statLabel2() + " +" + this.packedFlat[2] + " ";
      }

      if(this.packedFlat[3] != 0) {
         text = text + " " + Strings.statLabel3() + " +" + this.packedFlat[3] + " ";
      }

      if(this.packedFlat[4] != 0) {
         text = text + " " + Strings.statLabel4() + " +" + this.packedFlat[4] + " ";
      }

      if(this.packedPct[0] != 0) {
         text = text + " " + Strings.statLabel0() + " +" + this.packedPct[0] + "% ";
      }

      if(this.packedPct[1] != 0) {
         text = text + " " + Strings.statLabel1() + " +" + this.packedPct[1] + "% ";
      }

      if(this.packedPct[2] != 0) {
         text = text + " " + Strings.statLabel2() + " +" + this.packedPct[2] + "% ";
      }

      if(this.packedPct[3] != 0) {
         text = text + " " + Strings.statLabel3() + " +" + this.packedPct[3] + "% ";
      }

      if(this.packedPct[4] != 0) {
         text = text + " " + Strings.statLabel4() + " +" + this.packedPct[4] + "%";
      }

      return text;
   }

   public final void drawPart(Graphics graphics, int transform, int part, int x, int y) {
      int width = 0;
      int height = 0;
      // The slot type sets the part box that centres the sprite. Types not listed leave the box at
      // 0 by 0.
      if(this.slotType == 0 || this.slotType == 1 || this.slotType == 2 || this.slotType == 4 || this.slotType == 5 || this.slotType == 8 || this.slotType == 9) {
         width = 24;
         height = 24;
      }

      if(this.slotType == 3) {
         width = 30;
         height = 32;
      }

      if(this.slotType == 6) {
         width = 29;
         height = 24;
      }

      if(this.slotType == 7) {
         width = 32;
         height = 32;
      }

      // Part indexes 6 and above draw nothing, and so does any transform other than 0 or 2.
      if(part < 6) {
         // Unmirrored parts are placed top-left. For slotType 3 with xOff 2 at x 100, the left
         // edge is 100 - 15 + 2 + 18 = 105.
         if(transform == 0) {
            graphics.drawRegion(ItemImages.sheets[this.slotType], this.srcX[part], this.srcY[part], this.srcW[part], this.srcH[part], transform, x - width / 2 + this.srcXOff[part] + 18, y - height + this.srcYOff[part] + 40, 0);
         }

         // Transform 2 is the horizontal mirror, so the offset is reflected around x and anchored
         // by its right edge (anchor 24). The same example gives a right edge of 100 + 15 - 20 =
         // 95.
         if(transform == 2) {
            graphics.drawRegion(ItemImages.sheets[this.slotType], this.srcX[part], this.srcY[part], this.srcW[part], this.srcH[part], transform, x + width / 2 - (this.srcXOff[part] + 18), y - height + this.srcYOff[part] + 40, 24);
         }
      }

   }

   public final void drawIcon(Graphics graphics, int x, int y) {
      try {
         Image icons = Scene.iconSheet;
         if(icons != null) {
            if(!this.showBadges) {
               // Icon frames are stacked vertically with a pitch equal to the sheet width, and a
               // 16 by 16 cell is taken from the top of each.
               graphics.drawRegion(icons, 0, this.iconFrame * icons.getWidth(), 16, 16, 0, x, y, 0);
            } else {
               if(this.badgeIcon != null) {
                  graphics.drawImage(this.badgeIcon, x + 8, y + 8, 3);
               }

               if(this.stackCount > 1) {
                  Fonts.countFont.drawString(graphics, String.valueOf(this.stackCount), x + 11, y + 11, 0);
               }

               // The level number shows when it is above 1, or above 0 when levelInverted is set.
               if(this.level > 1 && !this.levelInverted || this.level > 0 && this.levelInverted) {
                  Fonts.labelFont.drawString(graphics, String.valueOf(this.level), x + 11, y, 0);
               }
            }
         }
      } catch (Exception e) {
         // Any drawing failure ends the method, so the sockets label below is skipped as well.
         return;
      }

      // The sockets label is drawn even when no icon sheet is loaded.
      if(this.slots > 0) {
         Fonts.labelFont.drawString(graphics, "+" + this.slots, x + 11, y - 3, 0);
      }

   }

   /**
    * Reads five big-endian ints. A list not yet claimed by readStats is replaced.
    */
   public static void readGems(DataInputStream stream) throws IOException {
      pendingGems = new int[5];
      pendingGems[0] = stream.readInt();
      pendingGems[1] = stream.readInt();
      pendingGems[2] = stream.readInt();
      pendingGems[3] = stream.readInt();
      pendingGems[4] = stream.readInt();
   }

   /**
    * Returns -1 when no gems are attached or the slot is outside 0 to 4.
    */
   public int gem(int slot) {
      if (gems != null && slot >= 0 && slot < 5) {
         return gems[slot];
      }
      return -1;
   }

   // returns the cached icon, or requests it and returns null
   public static Image gemImage(int iconId) {
      // A negative id returns null without sending a request. An uncached id sends a request and
      // returns null, so callers get the image only on a later call. The id is narrowed to a byte,
      // so values above 127 wrap.
      if (iconId >= 0) {
         if (ImageRegistry.contains(iconId)) {
            return ImageRegistry.findIcon(iconId);
         }
         RequestSender.getInstance().requestIcon((byte) 0, (byte) iconId, (byte) -1);
      }
      return null;
   }

   public int stat(int slot) {
      return stats[slot];
   }

   public int pct(int slot) {
      return statFlat[slot];
   }

   public int socketCount() {
      // The mask reads the signed byte as 0 to 255.
      return slots & 0xFF;
   }

   public int days() {
      return expiryDays & 0xFF;
   }

   public String name() {
      return itemName;
   }

   /**
    * Each part array passed in must hold at least six entries; only the first six are copied into
    * new arrays.
    */
   public Gear(short itemKind, byte category, short[] srcX, short[] srcY, byte[] srcW, byte[] srcH, byte[] srcXOff, byte[] srcYOff, short iconFrame, byte sortOrder) {
      this.stackCount = 1;
      this.level = 1;
      this.equipped = false;
      this.totals = new int[5];
      this.stats = new int[5];
      this.statFlat = new int[5];
      this.packedFlat = new int[5];
      this.packedPct = new int[5];
      levelInverted = false;
      showBadges = false;

      this.itemKind = itemKind;
      this.category = category;
      this.srcX = new short[6];
      this.srcY = new short[6];
      this.srcW = new byte[6];
      this.srcH = new byte[6];
      this.srcXOff = new byte[6];
      this.srcYOff = new byte[6];

      for(int i = 0; i < 6; ++i) {
         this.srcX[i] = srcX[i];
         this.srcY[i] = srcY[i];
         this.srcW[i] = srcW[i];
         this.srcH[i] = srcH[i];
         this.srcXOff[i] = srcXOff[i];
         this.srcYOff[i] = srcYOff[i];
      }

      this.iconFrame = iconFrame;
      this.sortOrder = sortOrder;
   }

   /**
    * Starts with stack count 1, level 1, all stats zero and no part geometry.
    */
   public Gear() {
      this.stackCount = 1;
      this.level = 1;
      this.equipped = false;
      this.totals = new int[5];
      this.stats = new int[5];
      this.statFlat = new int[5];
      this.packedFlat = new int[5];
      this.packedPct = new int[5];
      levelInverted = false;
      showBadges = false;
   }

   public int[] gems;


   /**
    * Static and shared by every Gear; it holds a gem list between readGems and the next readStats.
    */
   public static int[] pendingGems;
}
