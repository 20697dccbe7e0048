/*
 * Bundles the scores, positions, counters and item tables kept for one game state, most of them in
 * five-slot arrays indexed alike. Per-slot tables of ten rows feed buildPrimaryList and
 * buildSecondaryList, which wrap the row picked by slot as ItemImages entries. The three reset
 * methods clear counters at different depths. The static level tables turn score into level and
 * caption.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class GameState {
    public static String[] levelNames;
    /**
     * updateLevel takes the first index whose threshold the score reaches. For that to pick the
     * highest level reached, entries must run from highest to lowest and line up with levelNames.
     */
    public static int[] levelThresholds;
    public static int totalGames;
    public int stage;
    public int posX;
    public int posY;
    public int score;
    public int level;
    public int rank;
    public int[] scores;
    public Image icon;
    public String title;
    public String label;
    public short[] baseValues;
    public short[] currentValues;
    public byte[] typeCounts;
    public byte[] typeCountsB;
    public int[] hitCounts;
    public int[] hitCountsB;
    public int selectedIndex;
    public ItemImages primaryList;
    public ItemImages secondaryList;
    public String subtitle;
    public String caption;
    public int gold;
    public int crystals;
    public byte kind;
    public short[][] primaryTable;
    public short[][] secondaryTable;
    public int count;
    public int turn;
    public short playerId;
    public short extraValue;
    public byte slot;
    public boolean dirty;
    public boolean active;
    public String name;

    public GameState() {
        this.scores = new int[5];
        this.baseValues = new short[5];
        this.currentValues = new short[5];
        this.typeCounts = new byte[5];
        this.typeCountsB = new byte[5];
        this.hitCounts = new int[5];
        this.hitCountsB = new int[5];
        // Starts at -1, outside the 0..4 slot range.
        this.selectedIndex = -1;
        // Ten rows of five values each; slot picks the row, so slot must stay in 0..9.
        this.primaryTable = new short[10][5];
        this.secondaryTable = new short[10][5];
    }

    public final void resetHits() {
        // Restores each current value from its base and clears both hit counters; typeCounts are
        // left as they are.
        for (int i = 0; i < this.baseValues.length; i++) {
            this.currentValues[i] = this.baseValues[i];
            this.hitCounts[i] = 0;
            this.hitCountsB[i] = 0;
        }
    }

    public final void buildPrimaryList() {
        // Each entry is {slot, column, value}, so slot 2 gives {2,0,primaryTable[2][0]} through
        // {2,4,primaryTable[2][4]}. The list is built fresh on each call, so later table changes
        // need another call.
        this.primaryList = new ItemImages(new short[][]{new short[]{(short)this.slot, 0, this.primaryTable[this.slot][0]}, new short[]{(short)this.slot, 1, this.primaryTable[this.slot][1]}, new short[]{(short)this.slot, 2, this.primaryTable[this.slot][2]}, new short[]{(short)this.slot, 3, this.primaryTable[this.slot][3]}, new short[]{(short)this.slot, 4, this.primaryTable[this.slot][4]}});
    }

    public final void buildSecondaryList() {
        this.secondaryList = new ItemImages(new short[][]{new short[]{(short)this.slot, 0, this.secondaryTable[this.slot][0]}, new short[]{(short)this.slot, 1, this.secondaryTable[this.slot][1]}, new short[]{(short)this.slot, 2, this.secondaryTable[this.slot][2]}, new short[]{(short)this.slot, 3, this.secondaryTable[this.slot][3]}, new short[]{(short)this.slot, 4, this.secondaryTable[this.slot][4]}});
    }

    /**
     * Clears only the hit counters, leaving currentValues and the type counts.
     */
    public final void resetCounts() {
        for(int i = 0; i < 5; i++) {
            this.hitCounts[i] = 0;
            this.hitCountsB[i] = 0;
        }

    }

    /**
     * Clears hit and type counters but not currentValues.
     */
    public final void resetAllCounts() {
        for(int i = 0; i < 5; i++) {
            this.hitCounts[i] = 0;
            this.hitCountsB[i] = 0;
            this.typeCounts[i] = 0;
            this.typeCountsB[i] = 0;
        }

    }

    /**
     * With thresholds {1000, 500, 0}, a score of 600 sets level 1. If no threshold is reached, the
     * old level stays.
     */
    public final void updateLevel() {
        for(int i = 0; i < levelThresholds.length; i++) {
            if (this.score >= levelThresholds[i]) {
                this.level = i;
                return;
            }
        }

    }

    /**
     * Sets caption to the name of the level the score reaches, once the level table is loaded.
     */
    public final void refreshLevelCaption() {
        if (levelNames == null || levelNames.length == 0) return;
        updateLevel();
        // level is used as an index into levelNames, so both tables need matching lengths.
        this.caption = levelNames[this.level];
    }
}
