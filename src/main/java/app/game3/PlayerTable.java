package app.game3;

// The server's player table (record playerdata2): a name and five base values a row.
public final class PlayerTable {
    public String[] names = new String[0];
    public short[][] values = new short[0][];
}
