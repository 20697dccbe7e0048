package game;

/**
 * A player: the one logged in (TerrainMidlet.myInfo), a player of the online list, or a stage of
 * the room's stage list (title, stage, active). The statics are the level captions of the
 * levelCData2 table.
 */
public final class PlayerInfo {
    public static String[] names;
    public static int[] levels;
    public int playerId;
    public String playerName;
    public String caption;
    public int gold;
    public int crystal;
    // The kind of gear the shop shows.
    public byte slot;
    public short[] stats = new short[5];
    public int score;
    public int level;
    public String title;
    public int stage;
    public boolean active;

    /**
     * The first index whose threshold the score reaches wins, so thresholds are read high to low:
     * with {500, 200, 0} a score of 250 gives level 1. A score below every threshold leaves level
     * unchanged.
     */
    public final void updateLevel() {
        for (int i = 0; i < levels.length; i++) {
            if (this.score >= levels[i]) {
                this.level = i;
                return;
            }
        }
    }

    /**
     * Sets caption to the name of the level the score reaches, once the level table is loaded.
     */
    public final void updateCaptions() {
        if (names == null || names.length == 0) return;
        updateLevel();
        this.caption = names[this.level];
    }
}
