package app.game2;

// The level captions (record levelCData2): names and the score each needs, highest first.
public final class CaptionTable {
    public static String[] names;
    public static int[] levels;
}
