package game2;

/**
 * A player: the logged-in one (TerrainMidlet.myInfo), one of the players online or in a room; also
 * a stage of the room's stage list (title, stage, owned while played).
 */
public final class Player {
    // The level table (record levelCData2): names and the scores they start at, highest first.
    public static String[] names;
    public static int[] levels;
    public int playerId;
    public String name;
    public int gold;
    public int crystals;
    public byte currentKind;
    public short[] baseStats = new short[5];
    public int score;
    public int level;
    public String caption;
    public String title;
    public int stage;
    public boolean owned;

    /**
     * Sets caption to the name of the level the score reaches, once the level table is loaded. The
     * first level whose score the player reaches wins; below every one the level stays.
     */
    public final void applyCaptions() {
        if (names == null || names.length == 0) return;
        for (int i = 0; i < levels.length; i++) {
            if (this.score >= levels[i]) {
                this.level = i;
                break;
            }
        }
        this.caption = names[this.level];
    }
}
