package app;

/**
 * A row of the upgrade list: what it is (kind 5 is the player's own level), its stage and the
 * price of the next one.
 */
public final class EntryTable {
    public static EntryTable[] entries = new EntryTable[0];
    public byte kind;
    public String name;
    public int stage;
    public int price;
    public String detail;
}
