/*
 * Holds one item's drawing data and its bonuses for five stats. Bonuses arrive as bytes through
 * readBonuses, as a flat and a percent value per stat, or through readPackedValues, a separate raw
 * pair used only by describeRawValues. The effective value per stat is the flat bonus plus that
 * percent of the player's stat in TerrainMidlet.myInfo, cut to a short. Gem ids pass through the
 * static pendingGems: readGems stores them and the next readBonuses on any instance takes them.
 * drawIcon draws one of six sprite-sheet frames, drawBadge draws the 16-pixel inventory icon with
 * its labels, and the describe methods build text.
 */
package game;

import game.selnoVo.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemStats
{
  public int id;
  public short itemID;
  /**
   * Per-frame source rectangle and draw offset for drawIcon; the full constructor makes six
   * entries each, copyFrom takes the source's length, and the no-arg constructor leaves them null.
   */
  public short[] thumbX;
  public short[] thumbY;
  public byte[] thumbW;
  public byte[] thumbH;
  public byte[] anchorX;
  public byte[] anchorY;
  public short imageIdx;
  public byte orientation;
  public byte regionIndex;
  public byte slots;
  public byte compact;
  public boolean locked;
  /**
   * Drawn on the badge only when above 1.
   */
  public int qty = 1;
  /**
   * Drawn as a level number when above 1, or when above 0 once numbered is set.
   */
  public int indent = 1;
  public boolean pinned = false;
  /**
   * Effective stat per index 0 to 4: the flat bonus plus the percent bonus applied to the player's
   * stat, truncated to a short.
   */
  public int[] primaryVal = new int[5];
  public int[] baseVal = new int[5];
  public int[] pctBonus = new int[5];
  /**
   * Filled only by readPackedValues and read only by describeRawValues.
   */
  private int[] rawBase = new int[5];
  private int[] rawPct = new int[5];
  public int state;
  public byte dayCounter;
  public String textCache;
  public int textW;
  public int counter;
  public byte repeat;
  public int maxDur;
  public boolean numbered = false;
  public byte kind;
  public boolean inverted = false;
  public String tabTitle;
  public Image secondaryIcon;
  // The prices, in gold and in the second currency; -1 where there is none.
  public int position;
  public int cost;
  public int[] gems;
  /**
   * Static handoff between readGems and the next readBonuses, whichever instance makes that call;
   * it is cleared once taken.
   */
  public static int[] pendingGems;

  /**
   * Copies the first six entries of each frame array, so every argument must hold at least six and
   * longer arrays are cut to six.
   */
  public ItemStats(short itemID, byte orientation, short[] thumbX, short[] thumbY, byte[] thumbW, byte[] thumbH, byte[] anchorX, byte[] anchorY, short imageIdx, byte kind)
  {
    this.itemID = itemID;
    this.orientation = orientation;
    this.thumbX = new short[6];
    this.thumbY = new short[6];
    this.thumbW = new byte[6];
    this.thumbH = new byte[6];
    this.anchorX = new byte[6];
    this.anchorY = new byte[6];
    for (int i = 0; i < 6; i++)
    {
      this.thumbX[i] = thumbX[i];
      this.thumbY[i] = thumbY[i];
      this.thumbW[i] = thumbW[i];
      this.thumbH[i] = thumbH[i];
      this.anchorX[i] = anchorX[i];
      this.anchorY[i] = anchorY[i];
    }
    this.imageIdx = imageIdx;
    this.kind = kind;
  }
  
  public ItemStats() {}
  
  /**
   * Recomputes primaryVal against the current player stats: a flat 5 and 25% of a stat of 40 gives
   * 5 + 40*25/100 = 15; integer division drops fractions and the short cast wraps sums past 32767.
   */
  public final void computeTotals()
  {
    for (int i = 0; i < 5; i++)
    {
      this.primaryVal[i] = 0;
      this.primaryVal[i] = ((short)(this.primaryVal[i] + this.baseVal[i]));
      this.primaryVal[i] = ((short)(this.primaryVal[i] + TerrainMidlet.myInfo.stats[i] * this.pctBonus[i] / 100));
    }
  }
  
  /**
   * Zeroes the three bonus arrays; gems and the raw arrays keep their values.
   */
  public final void clearBonuses()
  {
    for (int i = 0; i < 5; i++)
    {
      this.primaryVal[i] = 0;
      this.pctBonus[i] = 0;
      this.baseVal[i] = 0;
    }
  }
  
  /**
   * Copies the bonus values one by one but shares the gems array with the source by reference.
   */
  public final void copyBonusesFrom(ItemStats copy)
  {
    this.gems = copy.gems;
    
    for (int i = 0; i < 5; i++)
    {
      this.baseVal[i] = copy.baseVal[i];
      this.primaryVal[i] = copy.primaryVal[i];
      this.pctBonus[i] = copy.pctBonus[i];
    }
  }
  
  /**
   * Gems stored by readGems are claimed by the next call only, so readGems must run just
   * before this.
   */
  public final void readBonuses(byte[] is)
  {
    // Taking the pending gems before parsing pairs this call with the readGems call made during
    // the same item's load.
    if (pendingGems != null)
    {
      this.gems = pendingGems;
      pendingGems = null;
    }
    
    if (is.length == 20)
    {
      // five pairs of signed 16-bit values: flat bonus, then percent bonus
      for (int value = 0; value < 5; value++)
      {
        // Big-endian: bytes 0x01 0x2C give 300, and values above 32767 wrap negative, so 0xFF 0xFE
        // gives 65534 - 65536 = -2.
        int val = ((is[0 + value * 4] & 0xFF) << 8) + 
          (is[1 + value * 4] & 0xFF);
        if (val > 32767) {
          val -= 0x10000;
        }
        int pct = ((is[2 + value * 4] & 0xFF) << 8) + 
          (is[3 + value * 4] & 0xFF);
        if (pct > 32767) {
          pct -= 0x10000;
        }
        this.baseVal[value] = val;
        this.pctBonus[value] = pct;
        this.primaryVal[value] = ((short)(val + TerrainMidlet.myInfo.stats[value] * pct / 100));
      }
    }
    else
    {
      // one signed byte each for flat and percent bonus
      for (int value = 0; (value < 5) && (value * 2 + 1 < is.length); value++)
      {
        // The loop stops at the array's end, so a 6-byte array sets stats 0 to 2 and leaves 3 and
        // 4 as they were; bytes are sign-extended, so 0xF6 reads as -10.
        int base = is[(value * 2)];
        int pct = is[(value * 2 + 1)];
        this.baseVal[value] = base;
        this.pctBonus[value] = pct;
        this.primaryVal[value] = ((short)(base + TerrainMidlet.myInfo.stats[value] * pct / 100));
      }
    }
  }
  
  /**
   * Reads exactly the first ten bytes, even indexes into rawBase and odd into rawPct, so {3, 10,
   * ...} gives rawBase[0] = 3 and rawPct[0] = 10; a shorter array throws
   * ArrayIndexOutOfBoundsException.
   */
  public final void readPackedValues(byte[] is)
  {
    int rawBaseIndex = 0;
    int rawPctIndex = 0;
    
    for (int i = 0; i < 10; i++)
    {
      if (i % 2 == 0)
      {
        this.rawBase[rawBaseIndex] = is[i];
        rawBaseIndex++;
      }
      else
      {
        this.rawPct[rawPctIndex] = is[i];
        rawPctIndex++;
      }
    }
  }
  
  /**
   * The frame arrays become new copies sized to the source, while slots, compact, qty, indent,
   * locked and the text fields keep this instance's values.
   */
  public final void copyFrom(ItemStats copy)
  {
    this.gems = copy.gems;
    this.imageIdx = copy.imageIdx;
    this.regionIndex = copy.regionIndex;
    this.orientation = copy.orientation;
    this.itemID = copy.itemID;
    this.dayCounter = copy.dayCounter;
    int thisLength = copy.thumbX.length;
    this.thumbX = new short[thisLength];
    this.thumbY = new short[thisLength];
    this.thumbW = new byte[thisLength];
    this.thumbH = new byte[thisLength];
    this.anchorX = new byte[thisLength];
    this.anchorY = new byte[thisLength];
    
    for (int i = 0; i < thisLength; i++)
    {
      this.thumbX[i] = copy.thumbX[i];
      this.thumbY[i] = copy.thumbY[i];
      this.thumbW[i] = copy.thumbW[i];
      this.thumbH[i] = copy.thumbH[i];
      this.anchorX[i] = copy.anchorX[i];
      this.anchorY[i] = copy.anchorY[i];
    }

    this.kind = copy.kind;
    this.id = copy.id;
    this.repeat = copy.repeat;
    
    copyBonusesFrom(copy);
  }
  
  /**
   * Lists the non-zero raw flat values, then the non-zero raw percent values, each as stat name,
   * plus sign and number; when every entry is zero the result is empty.
   */
  public final String describeRawValues()
  {
    String result = "";
    if (this.rawBase[0] != 0) {
      result = result + Strings.firstStatName() + " +" + this.rawBase[0] + " ";
    }
    if (this.rawBase[1] != 0) {
      result = result + " " + Strings.secondStatName() + " +" + this.rawBase[1] + " ";
    }
    if (this.rawBase[2] != 0) {
      result = result + " " + Strings.thirdStatName() + " +" + this.rawBase[2] + " ";
    }
    if (this.rawBase[3] != 0) {
      result = result + " " + Strings.fourthStatName() + " +" + this.rawBase[3] + " ";
    }
    if (this.rawBase[4] != 0) {
      result = result + " " + Strings.fifthStatName() + " +" + this.rawBase[4] + " ";
    }
    if (this.rawPct[0] != 0) {
      result = result + " " + Strings.firstStatName() + " +" + this.rawPct[0] + "% ";
    }
    if (this.rawPct[1] != 0) {
      result = result + " " + Strings.secondStatName() + " +" + this.rawPct[1] + "% ";
    }
    if (this.rawPct[2] != 0) {
      result = result + " " + Strings.thirdStatName() + " +" + this.rawPct[2] + "% ";
    }
    if (this.rawPct[3] != 0) {
      result = result + " " + Strings.fourthStatName() + " +" + this.rawPct[3] + "% ";
    }
    if (this.rawPct[4] != 0) {
      result = result + " " + Strings.fifthStatName() + " +" + this.rawPct[4] + "%";
    }
    return result;
  }
  
  /**
   * Appends non-zero flat bonuses, then either the non-zero percent bonuses or, when compact is
   * non-zero, one hidden-bonus text, then the days left or a fixed message when dayCounter is 0;
   * the slot count always ends the text.
   */
  public final String describeBonuses()
  {
    String result = "";
    if (this.baseVal[0] != 0) {
      result = result + Strings.firstStatName() + " +" + this.baseVal[0] + ".";
    }
    if (this.baseVal[1] != 0) {
      result = result + " " + Strings.secondStatName() + " +" + this.baseVal[1] + ".";
    }
    if (this.baseVal[2] != 0) {
      result = result + " " + Strings.thirdStatName() + " +" + this.baseVal[2] + ".";
    }
    if (this.baseVal[3] != 0) {
      result = result + " " + Strings.fourthStatName() + " +" + this.baseVal[3] + ".";
    }
    if (this.baseVal[4] != 0) {
      result = result + " " + Strings.fifthStatName() + " +" + this.baseVal[4] + ".";
    }
    if (this.compact == 0)
    {
      if (this.pctBonus[0] != 0) {
        result = result + " " + Strings.firstStatName() + " +" + this.pctBonus[0] + "%.";
      }
      if (this.pctBonus[1] != 0) {
        result = result + " " + Strings.secondStatName() + " +" + this.pctBonus[1] + "%.";
      }
      if (this.pctBonus[2] != 0) {
        result = result + " " + Strings.thirdStatName() + " +" + this.pctBonus[2] + "%.";
      }
      if (this.pctBonus[3] != 0) {
        result = result + " " + Strings.fourthStatName() + " +" + this.pctBonus[3] + "%.";
      }
      if (this.pctBonus[4] != 0) {
        result = result + " " + Strings.fifthStatName() + " +" + this.pctBonus[4] + "%.";
      }
    }
    else
    {
      result = result + " " + Strings.hiddenBonusText();
    }
    if (this.dayCounter != 0) {
      result = result + " " + Strings.daysLeftLabel() + ": " + this.dayCounter + ".";
    } else {
      result += " Hết hạn sử dụng .";
    }
    result += " " + Strings.slotsLabel() + " " + this.slots + ".";
    return result;
  }

  /**
   * Draws frame i from the sheet picked by regionIndex; direction 0 draws unchanged, direction 2
   * mirrors (transform 2) and anchors top-right (anchor 24), and any other direction or an i of 6
   * or more draws nothing.
   */
  public final void drawIcon(Graphics g, int direction, int i, int x, int y)
  {
    int frameW = 0;
    int frameH = 0;
    // Frame size per sheet; region indexes outside 0 to 9 keep 0 by 0, so only the anchor offsets
    // place the frame.
    if ((this.regionIndex == 0) || (this.regionIndex == 1) || (this.regionIndex == 2) || (this.regionIndex == 4) || (this.regionIndex == 5) || (this.regionIndex == 8) || (this.regionIndex == 9)) {
      frameW = 24;
      frameH = 24;
    }
    if (this.regionIndex == 3) {
      frameW = 30;
      frameH = 32;
    }
    if (this.regionIndex == 6) {
      frameW = 29;
      frameH = 24;
    }
    if (this.regionIndex == 7) {
      frameW = 32;
      frameH = 32;
    }
    
    if (i < 6) {
      if (direction == 0) {
        // For region 3 (30 wide, 32 tall) at x 100, y 100 with anchor (2, 4): left edge 100 - 15 +
        // 2 + 18 = 105, top 100 - 32 + 4 + 40 = 112.
        g.drawRegion(ImageBank.itemSheets[this.regionIndex], this.thumbX[i], this.thumbY[i], this.thumbW[i], this.thumbH[i], direction, x - frameW / 2 + this.anchorX[i] + 18, y - frameH + this.anchorY[i] + 40, 0);
      }
      if (direction == 2) {
        // The mirrored frame puts its right edge at x + frameW/2 - (anchorX + 18); the same
        // example gives 100 + 15 - 20 = 95.
        g.drawRegion(ImageBank.itemSheets[this.regionIndex], this.thumbX[i], this.thumbY[i], this.thumbW[i], this.thumbH[i], direction, x + frameW / 2 - (this.anchorX[i] + 18), y - frameH + this.anchorY[i] + 40, 24);
      }
    }
  }
  
  /**
   * Draws a cell from the shared icon sheet, or when inverted the secondary icon centered on (x+8,
   * y+8) with count and level labels; the slot label comes last in both cases.
   */
  public final void drawBadge(Graphics g, int x, int y) {
    try {
      Image image = Artwork.itemIconSheet;
      if (image != null) {
        if (!this.inverted) {
          // Cells are stepped by the sheet's width, so on a 16-pixel-wide sheet imageIdx 3 reads
          // the cell at y 48.
          g.drawRegion(image, 0, this.imageIdx * image.getWidth(), 16, 16, 0, x, y, 0);
        } else {
          if (this.secondaryIcon != null) {
            g.drawImage(this.secondaryIcon, x + 8, y + 8, 3);
          }
          if (this.qty > 1) {
            TextRenderer.countFont.drawString(g, String.valueOf(this.qty), x + 11, y + 11, 0);
          }
          if ((this.indent > 1) && (!this.numbered) || (this.indent > 0) && (this.numbered)) {
            TextRenderer.levelFont.drawString(g, String.valueOf(this.indent), x + 11, y, 0);
          }
        }
      }
    } catch (Exception e) {
      // Any failure while drawing also skips the slot label below.
      return;
    }
    if (this.slots > 0) {
      TextRenderer.levelFont.drawString(g, new StringBuffer("+").append(this.slots).toString(), x + 11, y - 3, 0);
    }
  }
  
  /**
   * Reads five big-endian ints; they wait in pendingGems until the next readBonuses call.
   */
  public static void readGems(DataInputStream dis) throws IOException {
    pendingGems = new int[5];
    pendingGems[0] = dis.readInt();
    pendingGems[1] = dis.readInt();
    pendingGems[2] = dis.readInt();
    pendingGems[3] = dis.readInt();
    pendingGems[4] = dis.readInt();
  }
  
  /**
   * Returns -1 when no gems are attached or slot is outside 0 to 4.
   */
  public int gem(int slot) {
    if ((this.gems != null) && (slot >= 0) && (slot < 5)) {
      return this.gems[slot];
    }
    return -1;
  }
  
  /**
   * Returns null until the icon is cached; the first miss asks RequestSender for it, so callers
   * should ask again on a later frame.
   */
  public static Image gemImage(int gemId) {
    if (gemId >= 0) {
      if (IconCache.has(gemId)) {
        return IconCache.get(gemId);
      }
      // Every call that misses sends another request; the id is narrowed to a byte, so only 0 to
      // 127 arrive unchanged.
      RequestSender.getInstance().requestIcon((byte)0, (byte)gemId, (byte)-1);
    }
    return null;
  }
  
  public int flatBonus(int i) {
    return this.baseVal[i];
  }
  
  public int percentBonus(int i) {
    return this.pctBonus[i];
  }
  
  /**
   * Unsigned view of the stored byte: a stored -1 reads as 255.
   */
  public int slotCount() {
    return this.slots & 0xFF;
  }
  
  /**
   * Unsigned like slotCount: a stored -1 reads as 255.
   */
  public int daysLeft() {
    return this.dayCounter & 0xFF;
  }
  
  public String name() {
    return this.textCache;
  }
}
