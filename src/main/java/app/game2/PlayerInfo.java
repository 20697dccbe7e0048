package app.game2;

/**
 * A player: the one logged in (TerrainMidlet.myInfo), one of the players online, or a stage of the
 * room's stage list.
 */
public final class PlayerInfo {
    public int id;
    public String name;
    // Gold, and the second currency, crystal.
    public int level;
    public int crystal;
    // The kind of gear the gear shop shows.
    public byte currentCategory;
    public short[] baseStats = new short[5];
    public int score;
    public String caption;
    // A stage: its title, its level and whether it is being played.
    public String title;
    public int number;
    public boolean owned;

    /**
     * Sets caption to the name of the first level the score reaches (CaptionTable is highest
     * first), once the level table is loaded.
     */
    public final void refreshCaptions() {
        if (CaptionTable.names == null) return;
        for (int i = 0; i < CaptionTable.levels.length; i++) {
            if (this.score >= CaptionTable.levels[i]) {
                this.caption = CaptionTable.names[i];
                return;
            }
        }
    }
}
