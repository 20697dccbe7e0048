/*
 * Holds one item's sprite regions, stat figures, gem ids and inventory display state, and draws
 * the item either on a character or as an inventory badge. Stat data arrives through readStats,
 * which first claims any gems left by the static readGems, then decodes a flat value and a
 * percentage for each stat and derives totals from the player's base stats; updateTotals repeats
 * that derivation later. readBonuses fills a separate flat/percent set used only by
 * describeBonuses. copyFrom and copyStatsFrom duplicate another item's identity and stats and
 * share its gem array rather than copying it.
 */
package app.game3;

import game.cytaTro.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Item data: sprite regions for each socket, stat bonuses, badge state and gems.
 */
public final class ItemStats {

    public int cost;
    public int listIndex;

    public short itemId;
    /**
     * Six sprite-sheet regions, one per socket, indexed by the sock argument of drawItem;
     * sockX/sockY are the source corner, sockW/sockH the size and offsetX/offsetY shift the
     * placement.
     */
    public short[] sockX, sockY;
    public byte[] sockW, sockH, offsetX, offsetY;
    public short iconIndex;
    public byte category;
    public byte kind;
    public byte slots;
    public byte days;
    /**
     * Five gem ids, read through gem(), which returns -1 when this array is absent.
     */
    public int[] gems;
    /**
     * Pending gems shared by all instances. readGems fills it and the next readStats call on any
     * item takes it and clears it, so it applies once.
     */
    public static int[] pendingGems;

    public boolean locked;
    public int stack = 1;
    public int badgeCount = 1;
    public boolean isNew = false;
    public boolean showBadge = false;
    public int rank;
    public int sellPrice;
    public boolean equipped = false;

    /**
     * Per-stat derived value, statValues[i] plus statPercents[i] percent of the player's base
     * stat, truncated to a short.
     */
    public int[] totals = new int[5];
    public int[] statValues = new int[5];
    public int[] statPercents = new int[5];

    private int[] flatBonuses = new int[5];       // flat bonus per stat
    private int[] percentBonuses = new int[5];    // percentage bonus per stat
    public int price;
    public byte quality;
    public byte statMode;
    public byte rarity;
    public int maxStack;
    public String name;
    public String description;
    public Image icon;

    public ItemStats(short itemId, byte category, short[] sockX, short[] sockY, byte[] sockW, byte[] sockH,byte[] offsetX, byte[] offsetY, short iconIndex, byte quality) {
        this.itemId = itemId;
        this.category = category;
        // The constructor copies exactly six entries into fresh arrays, so every argument array
        // needs at least six elements.
        this.sockX = new short[6];
        this.sockY = new short[6];
        this.sockW = new byte[6];
        this.sockH = new byte[6];       
        this.offsetX = new byte[6];
        this.offsetY = new byte[6];      
        for (int i=0; i < 6; i++) {
            this.sockX[i] = sockX[i];
            this.sockY[i] = sockY[i];
            this.sockW[i] = sockW[i];
            this.sockH[i] = sockH[i];            
            this.offsetX[i] = offsetX[i];
            this.offsetY[i] = offsetY[i];            
        }
        this.iconIndex = iconIndex;
        this.quality = quality;
    }

    public ItemStats() {
    }

    public final void updateTotals() {
        for (int i = 0; i < 5; ++i) {
            // Each total restarts at zero so repeated calls do not accumulate; the short casts
            // wrap any sum beyond the 16-bit range.
            this.totals[i] = 0;

            int[] sums = this.totals;
            sums[i] = (short)(sums[i] + this.statValues[i]);
            sums = this.totals;
            // Integer division truncates: base 150 at 3 percent adds 450 / 100 = 4.
            sums[i] = (short)(sums[i] + TerrainMidlet.myInfo.baseStats[i] * this.statPercents[i] / 100);
        }

    }

    public final void clearTotals() {
        for (int i = 0; i < 5; ++i) {
            // Resets the flat values, percentages and totals of all five stats; gems and bonuses
            // are left as they are.
            this.statValues[i] = this.statPercents[i] = 0;
            this.totals[i] = 0;
        }

    }

    public final void copyStatsFrom(ItemStats other) {
        // Assigns the same gem array, so later writes into one item's gems are seen by the other.
        gems = other.gems;
        for (int i = 0; i < 5; ++i) {
            this.statValues[i] = other.statValues[i];
            this.totals[i] = other.totals[i];
            this.statPercents[i] = other.statPercents[i];
        }

    }
    
    public final void readStats(byte[] statBytes) {
        // Gems stored by the last readGems are taken here and the static slot cleared, so only the
        // first item read afterwards receives them.
        if (pendingGems != null) {
            gems = pendingGems;
            pendingGems = null;
        }
        
        // A 20-byte payload holds five 4-byte groups, each a big-endian signed 16-bit value
        // followed by a big-endian signed 16-bit percentage.
        if (statBytes.length == 20) {
            for (int i = 0; i < 5; i++) {
                int newStatVal = (statBytes[(i*4)+0] & 255) << 8 | statBytes[(i*4)+1] & 255;
                // Converts the unsigned 16-bit reading to signed: bytes 0xFF 0xFE give 65534,
                // which becomes -2.
                if (newStatVal > 32767) {
                    newStatVal -= 65536;
                }
                int newStatPercent = (statBytes[(i*4)+2] & 255) << 8 | statBytes[(i*4)+3] & 255;
                if (newStatPercent > 32767) {
                    newStatPercent -= 65536;
                }
                this.statValues[i] = newStatVal;
                this.statPercents[i] = newStatPercent;
                // Example: value 10, base stat 200 and percent 5 give 10 + 1000 / 100 = 20.
                this.totals[i] = (short)(newStatVal + TerrainMidlet.myInfo.baseStats[i] * newStatPercent / 100);
            }
        } else {
            // Any other length is read as signed byte pairs, value then percentage; reading stops
            // once a pair would run past the array, leaving later stats unchanged.
            for(int i = 0; i < 5 && i*2+1 < statBytes.length; ++i) {
                byte newStatVal = statBytes[i*2];
                byte newStatPercent = statBytes[i*2+1];
                this.statValues[i] = newStatVal;
                this.statPercents[i] = newStatPercent;
                this.totals[i] = (short)(newStatVal + TerrainMidlet.myInfo.baseStats[i] * newStatPercent / 100);
            } 
        }
    }

    /**
     * Expects at least ten bytes, read as signed bytes: bytes 0 and 1 become the first stat's flat
     * and percent bonus, bytes 2 and 3 the second's, and so on.
     */
    public final void readBonuses(byte[] bonusBytes) {
        int flatIndex = 0;
        int percentIndex = 0;
        
        for(int i = 0; i < 10; ++i) {
            if (i % 2 == 0) { // Even bytes are flat bonuses
                this.flatBonuses[flatIndex++] = bonusBytes[i];
            } else { // Odd bytes are percentage bonuses  
                this.percentBonuses[percentIndex++] = bonusBytes[i];
            }
        }
    }

    /**
     * Copies identity, sprite regions, quality, rank, rarity, gems and stats; name, prices, stack,
     * badge flags and the bonus arrays keep this item's own values.
     */
    public final void copyFrom(ItemStats other) {
        this.gems = other.gems;
        this.iconIndex = other.iconIndex;
        this.kind = other.kind;
        this.category = other.category;
        this.itemId = other.itemId;
        this.days = other.days;
        // The region arrays are resized to the other item's length, so they need not stay at six
        // entries after this copy.
        int length = other.sockX.length;
        this.sockX = new short[length];
        this.sockY = new short[length];
        this.sockW = new byte[length];
        this.sockH = new byte[length];
        this.offsetX = new byte[length];
        this.offsetY = new byte[length];
        for (int i = 0; i < length; ++i) {
            this.sockX[i] = other.sockX[i];
            this.sockY[i] = other.sockY[i];
            this.sockW[i] = other.sockW[i];
            this.sockH[i] = other.sockH[i];       
            this.offsetX[i] = other.offsetX[i];
            this.offsetY[i] = other.offsetY[i];      
        }
        this.quality = other.quality;
        this.rank = other.rank;
        this.rarity = other.rarity;
        this.copyStatsFrom(other);
    }
    
    /**
     * Builds the tooltip text: non-zero flat values first, then either non-zero percentages when
     * statMode is 0 or one fixed text for any other mode, then the day count and slot count.
     */
    public final String describeStats() {
        String description = "";
        // Base stats
        if (this.statValues[0] != 0) description += Strings.firstStatName() + " +" + this.statValues[0] + ".";
        if (this.statValues[1] != 0) description += " " + Strings.secondStatName() + " +" + this.statValues[1] + ".";
        if (this.statValues[2] != 0) description += " " + Strings.thirdStatName() + " +" + this.statValues[2] + ".";
        if (this.statValues[3] != 0) description += " " + Strings.fourthStatName() + " +" + this.statValues[3] + ".";
        if (this.statValues[4] != 0) description += " " + Strings.fifthStatName() + " +" + this.statValues[4] + ".";
        // Percentage stats
        if (this.statMode == 0) {
            if (this.statPercents[0] != 0) description += " " + Strings.firstStatName() + " +" + this.statPercents[0] + "%.";
            if (this.statPercents[1] != 0) description += " " + Strings.secondStatName() + " +" + this.statPercents[1] + "%.";
            if (this.statPercents[2] != 0) description += " " + Strings.thirdStatName() + " +" + this.statPercents[2] + "%.";
            if (this.statPercents[3] != 0) description += " " + Strings.fourthStatName() + " +" + this.statPercents[3] + "%.";
            if (this.statPercents[4] != 0) description += " " + Strings.fifthStatName() + " +" + this.statPercents[4] + "%.";
        }
        else description += " " + Strings.specialStatsText();

        if (this.days != 0) description += " " + Strings.daysLabel() + ": " + this.days + ".";
        else description += " Hết hạn sử dụng .";
        description += " " + Strings.slotsLabel() + " " + this.slots + ".";        
        return description;
    }

    /**
     * Lists non-zero flat bonuses, then non-zero percentage bonuses, in stat order; an item with
     * no bonuses yields an empty string.
     */
    public final String describeBonuses() {
        String description = "";

        // Flat bonuses
        if (this.flatBonuses[0] != 0) description += Strings.firstStatName() + " +" + this.flatBonuses[0] + " ";
        if (this.flatBonuses[1] != 0) description += " " + Strings.secondStatName() + " +" + this.flatBonuses[1] + " ";
        if (this.flatBonuses[2] != 0) description += " " + Strings.thirdStatName() + " +" + this.flatBonuses[2] + " ";
        if (this.flatBonuses[3] != 0) description += " " + Strings.fourthStatName() + " +" + this.flatBonuses[3] + " ";
        if (this.flatBonuses[4] != 0) description += " " + Strings.fifthStatName() + " +" + this.flatBonuses[4] + " ";

        // Percentage bonuses
        if (this.percentBonuses[0] != 0) description += " " + Strings.firstStatName() + " +" + this.percentBonuses[0] + "% ";
        if (this.percentBonuses[1] != 0) description += " " + Strings.secondStatName() + " +" + this.percentBonuses[1] + "% ";
        if (this.percentBonuses[2] != 0) description += " " + Strings.thirdStatName() + " +" + this.percentBonuses[2] + "% ";
        if (this.percentBonuses[3] != 0) description += " " + Strings.fourthStatName() + " +" + this.percentBonuses[3] + "% ";
        if (this.percentBonuses[4] != 0) description += " " + Strings.fifthStatName() + " +" + this.percentBonuses[4] + "%";

        return description;
    }
    
    public final void drawItem(Graphics g, int dir, int sock, int x, int y) {
        int itemWidth = 0;
        int itemHeight = 0;
        // Cell size by kind decides the anchor shift; a kind outside 0 to 9 keeps a 0 by 0 size,
        // so only the offsets and the fixed 18 and 40 shifts apply.
        if (kind == 0 || kind == 1 || kind == 2 || kind == 4 || kind == 5 || kind == 8 || kind == 9) { // default sizes
            itemWidth = 24;
            itemHeight = 24;
        }
        if (kind == 3) {
            itemWidth = 30;
            itemHeight = 32;
        }
        if (kind == 6) {
            itemWidth = 29;
            itemHeight = 24;
        }
        if (kind == 7) {
            itemWidth = 32;
            itemHeight = 32;
        }
        // Socket indices of 6 or more draw nothing.
        if (sock < 6) {
            // dir doubles as the drawRegion transform: 0 draws unmirrored from the left edge, 2
            // mirrors and anchors at the right edge (anchor 24 is TOP plus RIGHT). Example kind 3,
            // x 100, offsetX 2: the left edge is 100 - 15 + 2 + 18 = 105.
            if (dir == 0) {
                g.drawRegion(GearCatalogue.sheets[kind], sockX[sock], sockY[sock], sockW[sock], sockH[sock], dir, x-(itemWidth/2)+offsetX[sock]+18, y-itemHeight+offsetY[sock]+40, 0);
            }
            if (dir == 2) {
                // The mirrored case reflects the horizontal shift about x: with the same numbers
                // the right edge lands at 100 + 15 - 20 = 95.
                g.drawRegion(GearCatalogue.sheets[kind], sockX[sock], sockY[sock], sockW[sock], sockH[sock], dir, x+(itemWidth/2)-(offsetX[sock]+18), y-itemHeight+offsetY[sock]+40, 24);
            }
        }
    }
    
    public final void drawBadges(Graphics g, int x, int y) {
        try {
            if (Icons.itemSheet != null) {
                if (!this.showBadge) {
                    // The item sheet is a vertical strip of 16-by-16 cells whose step equals the
                    // sheet width, so cell n starts at n times that width.
                    g.drawRegion(Icons.itemSheet, 0, this.iconIndex * Icons.itemSheet.getWidth(), 16, 16, 0, x, y, 0);
                } else {
                    if (this.icon != null) {
                        g.drawImage(this.icon, x + 8, y + 8, Graphics.VCENTER | Graphics.HCENTER);
                    }
                    if (this.stack > 1) {
                        Fonts.stackFont.drawString(g, String.valueOf(this.stack), x + 11, y + 11, 0);
                    }
                    
                    // A new item shows its count from 1 upward; an old one only when more than one
                    // badge applies.
                    if ((this.badgeCount > 1 && !this.isNew) || (this.badgeCount > 0 && this.isNew)) {
                        Fonts.badgeFont.drawString(g, String.valueOf(this.badgeCount), x + 11, y, 0);
                    }
                }
            }
        } catch(Exception e) {
            // Any drawing failure ends the method early, skipping the slot label as well.
            return;
        }
        if (this.slots > 0) {
            Fonts.badgeFont.drawString(g, "+" + this.slots, x + 11, y - 3, 0);
        }
    }

    /**
     * Reads five big-endian ints into the shared pending slot, replacing any gems not yet claimed
     * by readStats.
     */
    public static void readGems(DataInputStream stream) throws IOException {
        pendingGems = new int[5];
        pendingGems[0] = stream.readInt();
        pendingGems[1] = stream.readInt();
        pendingGems[2] = stream.readInt();
        pendingGems[3] = stream.readInt();
        pendingGems[4] = stream.readInt();
    }
    
    public int gem(int i) {
        if (this.gems != null && i >= 0 && i < 5) {
            return this.gems[i];
        }
        return -1;
    }
    
    public static Image gemImage(int id) {
        // A cache miss requests the image and returns null, so callers must ask again on a later
        // frame; negative ids return null without a request.
        if (id >= 0) {
            if (ImageCache.contains(id)) {
                return ImageCache.get(id);
            }
            RequestSender.getInstance().requestImage((byte)0, (byte)id, (byte) -1);
        }	
        return null;
    }
    
    public int statValue(int stat) {
        // stat must be 0 to 4; other indices throw from the array access.
        return statValues[stat];
    }
    
    public int statPercent(int stat) {
        return statPercents[stat];
    }
    
    public int slotCount() {
        // Masks to read the signed byte as 0 to 255.
        return this.slots & 0xFF;
    }
    
    public int dayCount() {
        return this.days & 0xFF;
    }
    
    public String getName() {
        return this.name;
    }
}
