package app.game3;

/**
 * A player: the one logged in (TerrainMidlet.myInfo) or one of a list. A stage of the room's stage
 * list is kept in one too (title, stage, rented while played).
 */
public final class PlayerInfo {
    // Level names and the scores they start at, high to low (record levelCData2).
    public static String[] captions;
    public static int[] captionLevels;
    public short playerId;
    public String name;
    public int gold;
    public int gems;
    public byte category;
    public short[] baseStats = new short[5];
    public int score;
    public int level;
    public String caption;
    public String title;
    public int stage;
    public boolean rented;

    /**
     * Sets caption to the name of the level the score reaches, once the level table is loaded. The
     * first level whose score the player reaches wins.
     */
    public final void refresh() {
        if (captions == null || captions.length == 0) return;
        for (int i = 0; i < captionLevels.length; i++) {
            if (this.score >= captionLevels[i]) {
                this.level = i;
                break;
            }
        }
        this.caption = captions[this.level];
    }
}
